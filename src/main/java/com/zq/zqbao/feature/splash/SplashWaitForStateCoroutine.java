package com.zq.zqbao.feature.splash;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SplashWaitForStateCoroutine extends O4.i implements Function2 {
    public final Function1 onReady;
    public final State progress;
    public final State state;

    /**
     * Watch the order: the first State is progress and the second is the splash state. create
     * passes them back in that same order.
     */
    public SplashWaitForStateCoroutine(Function1 onReady, State state, State state2, M4.f continuation) {
        super(2, continuation);
        this.onReady = onReady;
        this.progress = state;
        this.state = state2;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        State state = this.progress;
        State state2 = this.state;
        return new SplashWaitForStateCoroutine(this.onReady, state, state2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SplashWaitForStateCoroutine) create((h5.v_2) scope, (M4.f) completion)).invokeSuspend(I4.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s(result);
        // This checks once and does not wait. onReady fires with true only when progress is at
        // least 1.0 and the state is SplashDoneState. progress must hold a Number.
        if (((Number) this.progress.getValue()).floatValue() >= 1.0f && this.state.getValue() instanceof SplashDoneState) {
            this.onReady.invoke(Boolean.TRUE);
        }
        return I4.A_2.a;
    }
}
