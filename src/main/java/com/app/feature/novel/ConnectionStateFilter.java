package com.app.feature.novel;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.jvm.functions.Function2;

/**
 * Suspend predicate that is true only for CONNECTED. Every other ConnectionState, and null, gives
 * false.
 */
public final class ConnectionStateFilter extends O4.i implements Function2 {
    public Object state;

    public ConnectionStateFilter(int arity, M4.f continuation) {
        super(arity, continuation);
    }

    @Override
    public final M4.f create(Object obj, M4.f continuation) {
        // Each call gets a fresh instance holding its own value, so concurrent calls share no
        // state.
        ConnectionStateFilter filter = new ConnectionStateFilter(2, continuation);
        filter.state = obj;
        return filter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectionStateFilter) create((ConnectionState) obj, (M4.f) obj2)).invokeSuspend(I4.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.s(obj);
        return ((ConnectionState) this.state == ConnectionState.CONNECTED);
    }
}
