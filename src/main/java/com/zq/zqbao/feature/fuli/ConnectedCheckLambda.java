/*
 * Suspend predicate over a ConnectionState. create copies the incoming value into a new instance,
 * and invoke runs that instance's body at once; the body returns Boolean true only for
 * ConnectionState.CONNECTED.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.jvm.functions.Function2;

public final class ConnectedCheckLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object connectionState;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // A null or any other state compares unequal and yields false; the body has no suspension
        // point, so it returns a Boolean and never COROUTINE_SUSPENDED.
        return Boolean.valueOf(((ConnectionState) this.connectionState) == ConnectionState.CONNECTED);
    }

    public ConnectedCheckLambda(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the (value, continuation) pair that invoke receives.
        ConnectedCheckLambda lambda = new ConnectedCheckLambda(2, completion);
        lambda.connectionState = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectedCheckLambda) create((ConnectionState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
