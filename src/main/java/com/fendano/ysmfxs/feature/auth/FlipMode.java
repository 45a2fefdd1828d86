/*
 * Coroutine body that, once started, asks the view model's tracker to show toast 1002 and finishes
 * without suspending. create copies the view model into a fresh instance for each launch, and
 * invoke runs that instance's body straight away and returns Unit.
 */
package com.fendano.ysmfxs.feature.auth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FlipMode extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel viewModel;

    public FlipMode(AuthViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FlipMode(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FlipMode effect = (FlipMode) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs directly and its return value is dropped; because the body never suspends,
        // invoke returns Unit in every case.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure, before any toast is shown.
        ResultKt.throwOnFailure(result);
        viewModel.tracker.showToast(1002, null);
        return Unit.INSTANCE;
    }
}
