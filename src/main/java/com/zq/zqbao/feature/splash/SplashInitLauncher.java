package com.zq.zqbao.feature.splash;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts the splash work. SplashAttachActivity runs it at most once per view
 * model, guarded by adShown.
 */
public final class SplashInitLauncher extends O4.i implements Function2 {
    public final SplashAdViewModel viewModel;

    public SplashInitLauncher(SplashAdViewModel viewModel, M4.f completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        return new SplashInitLauncher(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SplashInitLauncher) create((h5.v_2) scope, (M4.f) completion)).invokeSuspend(I4.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s(result);
        SplashAdViewModel viewModel2 = viewModel;
        h5.x.z(ViewModelKt.getViewModelScope(viewModel2), null, null, new SplashProgressAnimator(viewModel2, null), 3);
        h5.x.z(ViewModelKt.getViewModelScope(viewModel2), null, null, new SplashLoadTimeout(viewModel2, null), 3);
        h5.x.z(ViewModelKt.getViewModelScope(viewModel2), null, null, new SplashPrefetchJob(viewModel2, null), 3);
        return I4.A_2.a;
    }
}
