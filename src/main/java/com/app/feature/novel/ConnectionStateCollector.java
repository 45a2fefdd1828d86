/*
 * Suspend lambda that maps a ConnectionState to a Boolean telling whether it is CONNECTED. Each
 * invocation builds a fresh instance through create, stores the state there, and runs it at once
 * without suspending.
 */
package com.app.feature.novel;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectionStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    /**
     * The int is the lambda's arity, passed to SuspendLambda; create always uses 2.
     */
    public ConnectionStateCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object state, Continuation continuation) {
        // A new instance per call keeps state from leaking between invocations that run
        // concurrently.
        ConnectionStateCollector collector = new ConnectionStateCollector(2, continuation);
        collector.state = state;
        return collector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to ConnectionState, so passing any other type throws
        // ClassCastException.
        return ((ConnectionStateCollector) create((ConnectionState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        ResultKt.throwOnFailure(obj);
        // Returns true only for CONNECTED; any other state, including null, yields false.
        return Boolean.valueOf(((ConnectionState) this.state) == ConnectionState.CONNECTED);
    }
}
