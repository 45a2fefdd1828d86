/*
 * A suspend predicate over an emitted value. It returns Boolean true only when that value is the
 * same reference as ConnectionState.CONNECTED. Any other value, null included, yields false.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Tells whether the emitted connection state is CONNECTED.
 */
public final class ConnectedPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public ConnectedPredicate(int arity, Continuation c) { super(arity, c); }
    @Override public Continuation create(Object v, Continuation c) {
        ConnectedPredicate cc = new ConnectedPredicate(2, c);
        // The value comes from this call's create, so each invocation tests its own input rather
        // than shared state.
        cc.state = v;
        return cc;
    }
    @Override public Object invoke(Object p1, Object p2) { return ((ConnectedPredicate)create(p1,(Continuation)p2)).invokeSuspend(Unit.INSTANCE); }
    public Object state;
    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object p = state;
        // This is an identity comparison, and the boolean result is autoboxed to Boolean.
        return p == ConnectionState.CONNECTED;
    }
}
