/*
 * Coroutine body that shows tracker toast 1002 through the view model and completes without
 * suspending. Each launch gets a fresh instance from create holding the same view model, and
 * invoke runs it immediately.
 */
package com.fendano.ysmfxs.feature.auth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResendCodeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel viewModel;

    public ResendCodeEffect(AuthViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResendCodeEffect(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds the per-launch copy and runs its body inline; Unit is returned regardless of the
        // body's result.
        ResendCodeEffect effect = (ResendCodeEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the toast call.
        ResultKt.throwOnFailure(result);
        viewModel.tracker.showToast(1002, null);
        return Unit.INSTANCE;
    }
}
