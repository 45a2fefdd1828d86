package com.zq.zqbao.feature.splash;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body with no suspension point. It only reports event 1001 to eventTracker, with no
 * extra data.
 */
public final class SplashNavigateAction extends O4.i implements Function2 {
    public final SplashAdViewModel viewModel;

    public SplashNavigateAction(SplashAdViewModel splashAdViewModelImpl, M4.f continuation) {
        super(2, continuation);
        this.viewModel = splashAdViewModelImpl;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        // The scope argument is not stored. Each run gets its own instance holding the same view
        // model.
        return new SplashNavigateAction(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SplashNavigateAction) create((h5.v_2) scope, (M4.f) completion)).invokeSuspend(I4.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s(result);
        this.viewModel.eventTracker.track(1001, null);
        return I4.A_2.a;
    }
}
