/*
 * Coroutine body that splits splash start-up into three independent jobs. It builds
 * SplashProgressAnimator, SplashLoadTimeout and SplashPrefetchJob around the same view model. Each
 * is started with its own launch in the view model's scope, so each job's timing and cancellation
 * follow that scope and not the other two jobs.
 */
package com.zq.zqbao.feature.splash;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;

public final class SplashInitLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashAdViewModel viewModel;

    public SplashInitLauncher(SplashAdViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SplashInitLauncher(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SplashInitLauncher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this throws only when the coroutine is resumed with a failed
        // Result.
        ResultKt.throwOnFailure(result);
        SplashAdViewModel viewModel2 = viewModel;
        // Three coroutines in the view model's scope: the progress bar, the 5 s fallback to the
        // home page, and the network watch that starts doInit.
        SplashProgressAnimator animator = new SplashProgressAnimator(viewModel2);
        SplashLoadTimeout loadTimeout = new SplashLoadTimeout(viewModel2);
        SplashPrefetchJob prefetchJob = new SplashPrefetchJob(viewModel2);
        // EmptyCoroutineContext adds nothing, so each job runs on the view model scope's own
        // dispatcher and is a child of that scope rather than of this coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, completion) -> animator.run(completion));
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, completion) -> loadTimeout.run(completion));
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, completion) -> prefetchJob.run(completion));
        // Returns without waiting for the three jobs; they keep running after this body ends,
        // until the view model scope is cancelled.
        return Unit.INSTANCE;
    }
}
