package com.zq.zqbao.feature.splash;

import android.app.Activity;

import androidx.lifecycle.ViewModelKt;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;

public final class SplashAttachActivity extends O4.i implements Function2 {
    public final Activity activity;
    public final SplashAdViewModel viewModel;

    public SplashAttachActivity(SplashAdViewModel splashAdViewModelImpl, Activity activity, M4.f continuation) {
        super(2, continuation);
        this.viewModel = splashAdViewModelImpl;
        this.activity = activity;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        return new SplashAttachActivity(this.viewModel, this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SplashAttachActivity) create((h5.v_2) scope, (M4.f) completion)).invokeSuspend(I4.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s(result);
        SplashAdViewModel viewModel2 = viewModel;
        Activity activity2 = activity;
        // A finishing or destroyed activity is treated like null. activityRef then keeps its
        // previous value instead of pointing at a dying screen.
        if (activity2 == null || activity2.isFinishing() || activity2.isDestroyed()) {
            activity2 = null;
        }
        if (activity2 != null) {
            // A weak reference, so the view model does not keep the activity alive after it is
            // gone.
            viewModel2.activityRef = new WeakReference<>(activity2);
        }
        // start the splash flow only once
        if (!viewModel2.adShown) {
            // The flag is set before the flow starts. Later calls only refresh activityRef and
            // never start the flow a second time.
            viewModel2.adShown = true;
            SplashInitLauncher launcher = new SplashInitLauncher(viewModel2, null);
            h5.v_2 viewModelScope = ViewModelKt.getViewModelScope(viewModel2);
            f4.d_2 block = new f4.d_2(launcher, null);
            h5.x.z(viewModelScope, viewModel2.dispatcher, null, block, 2);
        }
        return I4.A_2.a;
    }
}
