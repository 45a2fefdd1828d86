/*
 * Coroutine body that calls showToast on the VIP view model's event tracker with code 1006 and a
 * null second argument, finishing in one step.
 */
package com.zq.zqbao.feature.vip;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VipRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VipLevelViewModel viewModel;

    public VipRefreshCoroutine(VipLevelViewModel vipLevelViewModelImpl, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vipLevelViewModelImpl;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VipRefreshCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Copies the lambda onto the caller's completion and runs the body at once with Unit, so
        // the returned value is Unit.
        return ((VipRefreshCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume with a failed Result is rethrown here, before the toast is requested.
        ResultKt.throwOnFailure(result);
        this.viewModel.getEventTracker().showToast(1006, null);
        return Unit.INSTANCE;
    }
}
