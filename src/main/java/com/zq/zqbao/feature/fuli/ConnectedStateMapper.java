/*
 * Suspend block that maps a ConnectionState to a Boolean. It gives true only for CONNECTED, and
 * false for every other state and for null. It never suspends, so invoke returns the Boolean
 * directly.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectedStateMapper extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object connectionState;

    public ConnectedStateMapper(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a fresh instance of arity 2 that holds the incoming state, so one
        // instance is not reused across values.
        ConnectedStateMapper connectedStateMapper = new ConnectedStateMapper(2, continuation);
        connectedStateMapper.connectionState = obj;
        return connectedStateMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to ConnectionState, and any other type throws
        // ClassCastException.
        return ((ConnectedStateMapper) create((ConnectionState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.connectionState == ConnectionState.CONNECTED);
    }
}
