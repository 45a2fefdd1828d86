/*
 * Suspend predicate over a ConnectionState. It answers Boolean.TRUE only for CONNECTED, and FALSE
 * for any other state, including null.
 */
package com.zq.zqbao.feature.caipu;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectionStateCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public ConnectionStateCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a fresh instance of arity 2 holding its own state, so a shared object
        // never carries another call's value.
        ConnectionStateCheck connectionStateCheck = new ConnectionStateCheck(2, continuation);
        connectionStateCheck.state = obj;
        return connectionStateCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectionStateCheck) create((ConnectionState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure value. invoke passes Unit, so a direct call never
        // throws here.
        ResultKt.throwOnFailure(obj);
        return this.state == ConnectionState.CONNECTED ? Boolean.TRUE : Boolean.FALSE;
    }
}
