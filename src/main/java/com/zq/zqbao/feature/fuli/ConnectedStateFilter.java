/*
 * Suspending predicate that is true only when the incoming connection state is
 * ConnectionState.CONNECTED. Each invoke builds a fresh instance through create, stores the state
 * in connectionState, and runs invokeSuspend at once with Unit, so no call ever suspends and the
 * Boolean comes straight back.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectedStateFilter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create and read once by invokeSuspend.
     */
    public Object connectionState;

    public ConnectedStateFilter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        return ((ConnectedStateFilter) this.create((ConnectionState) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        ConnectedStateFilter connectedStateFilter = new ConnectedStateFilter(2, continuation);
        connectedStateFilter.connectionState = input;
        return connectedStateFilter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Identity comparison on the enum constant, so null or any other state gives false.
        return this.connectionState == ConnectionState.CONNECTED;
    }
}
