/*
 * Coroutine predicate over websocket connection states: given a ConnectionState it answers,
 * without ever suspending, whether that state is CONNECTED.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IsConnectedSuspendLambda extends SuspendLambda implements Function2<ConnectionState, Continuation<? super Boolean>, Object> {
    /**
     * Holds the state passed to create; invokeSuspend reads it back.
     */
    public Object L$0;

    public IsConnectedSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a fresh instance with arity 2, so separate uses never share L$0.
        IsConnectedSuspendLambda isConnectedSuspendLambda = new IsConnectedSuspendLambda(2, continuation);
        isConnectedSuspendLambda.L$0 = obj;
        return isConnectedSuspendLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(ConnectionState connectionState, Continuation continuation) {
        return ((IsConnectedSuspendLambda) create(connectionState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the check runs.
        ResultKt.throwOnFailure(obj);
        // Identity comparison against the enum constant: CONNECTED gives true, any other state or
        // null gives false.
        return Boxing.boxBoolean(((ConnectionState) this.L$0) == ConnectionState.CONNECTED);
    }
}
