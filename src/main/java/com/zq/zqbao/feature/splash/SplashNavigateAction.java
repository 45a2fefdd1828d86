/*
 * Coroutine body that asks the splash view model's eventTracker to showToast with code 1001 and a
 * null second argument. It completes in one step without suspending.
 */
package com.zq.zqbao.feature.splash;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class SplashNavigateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashAdViewModel viewModel;

    public SplashNavigateAction(SplashAdViewModel splashAdViewModelImpl, Continuation continuation) {
        super(2, continuation);
        this.viewModel = splashAdViewModelImpl;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SplashNavigateAction(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke creates a new instance bound to the caller's completion, so one lambda
        // object can be launched more than once.
        return ((SplashNavigateAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before the toast call.
        ResultKt.throwOnFailure(result);
        this.viewModel.eventTracker.showToast(1001, null);
        return Unit.INSTANCE;
    }
}
