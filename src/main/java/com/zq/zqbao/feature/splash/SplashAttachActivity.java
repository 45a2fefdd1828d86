/*
 * Coroutine body that binds an Activity to SplashAdViewModel and starts the splash flow, finishing
 * without suspending. It keeps a weak reference to the activity while the activity is still
 * usable. Then, guarded by the view model's adShown flag, it launches SplashInitLauncher in the
 * view model's scope on the main dispatcher.
 */
package com.zq.zqbao.feature.splash;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.app.Activity;

import androidx.lifecycle.ViewModelKt;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;

public final class SplashAttachActivity extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final SplashAdViewModel viewModel;

    public SplashAttachActivity(SplashAdViewModel splashAdViewModelImpl, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = splashAdViewModelImpl;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SplashAttachActivity(this.viewModel, this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh copy tied to the caller's completion and runs its body at once with Unit.
        return ((SplashAttachActivity) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SplashAdViewModel viewModel2 = viewModel;
        Activity activity2 = activity;
        // A finishing or destroyed activity is treated like null, so activityRef keeps its
        // previous value instead of pointing at a screen that is going away.
        if (activity2 == null || activity2.isFinishing() || activity2.isDestroyed()) {
            activity2 = null;
        }
        if (activity2 != null) {
            // A WeakReference is used so the view model, which can outlive the activity, does not
            // keep it from being collected.
            viewModel2.activityRef = new WeakReference<>(activity2);
        }
        // start the splash flow only once
        if (!viewModel2.adShown) {
            // The flag is set before launching, so any later call only refreshes activityRef and
            // never starts a second flow.
            viewModel2.adShown = true;
            SplashInitLauncher launcher = new SplashInitLauncher(viewModel2, null);
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel2);
            BuildersKt.launch(viewModelScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, launcher);
        }
        return Unit.INSTANCE;
    }
}
