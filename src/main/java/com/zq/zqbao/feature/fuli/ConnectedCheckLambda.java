package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.jvm.functions.Function2;

/**
 * Same check as ConnectedStateLambda: true only for CONNECTED, false for any other state or null.
 */
public final class ConnectedCheckLambda extends O4.i implements Function2 {
    public Object connectionState;

    @Override
    public final Object invokeSuspend(Object $result) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s($result);
        return Boolean.valueOf(((ConnectionState) this.connectionState) == ConnectionState.CONNECTED);
    }

    public ConnectedCheckLambda(int i, M4.f continuation) {
        super(i, continuation);
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        // Each invoke builds a fresh instance holding the value and leaves this one unchanged.
        ConnectedCheckLambda lambda = new ConnectedCheckLambda(2, completion);
        lambda.connectionState = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectedCheckLambda) create((ConnectionState) obj, (M4.f) obj2)).invokeSuspend(I4.A_2.a);
    }
}
