/*
 * Suspend predicate that answers whether a ConnectionState is CONNECTED; invoke builds a fresh
 * copy holding the argument and runs it at once, so it never suspends and the result is a Boolean.
 */
package com.app.feature.novel;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.jvm.functions.Function2;

public final class ConnectionStateFilter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public ConnectionStateFilter(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each call gets its own instance, so separate calls never share the state field.
        ConnectionStateFilter filter = new ConnectionStateFilter(2, continuation);
        filter.state = obj;
        return filter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectionStateFilter) create((ConnectionState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Any other state, including null, yields false.
        return ((ConnectionState) this.state == ConnectionState.CONNECTED);
    }
}
