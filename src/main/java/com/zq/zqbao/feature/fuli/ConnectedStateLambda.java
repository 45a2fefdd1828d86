/*
 * Suspend test of a ConnectionState. create stores the value in a fresh instance, invoke runs that
 * instance's body immediately, and the body answers as a Boolean whether the value is
 * ConnectionState.CONNECTED.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.jvm.functions.Function2;

public final class ConnectedStateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object connectionState;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Starts true and is cleared for every state other than CONNECTED, null included, so the
        // result is true for CONNECTED alone.
        boolean connected = true;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        ConnectionState $this$$receiver = (ConnectionState) this.connectionState;
        if ($this$$receiver != ConnectionState.CONNECTED) {
            connected = false;
        }
        return Boolean.valueOf(connected);
    }

    public ConnectedStateLambda(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The new instance, not this one, carries the value, so each invoke works on its own copy.
        ConnectedStateLambda lambda = new ConnectedStateLambda(2, completion);
        lambda.connectionState = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectedStateLambda) create((ConnectionState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
