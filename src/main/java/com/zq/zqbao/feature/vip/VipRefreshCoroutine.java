package com.zq.zqbao.feature.vip;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body with no suspension point. It only reports event 1006 to eventTracker, with no
 * extra data.
 */
public final class VipRefreshCoroutine extends O4.i implements Function2 {
    public final VipLevelViewModel viewModel;

    public VipRefreshCoroutine(VipLevelViewModel vipLevelViewModelImpl, M4.f continuation) {
        super(2, continuation);
        this.viewModel = vipLevelViewModelImpl;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        // The scope argument is not stored. Each run gets its own instance holding the same view
        // model.
        return new VipRefreshCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VipRefreshCoroutine) create((h5.v_2) scope, (M4.f) completion)).invokeSuspend(I4.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s(result);
        this.viewModel.eventTracker.track(1006, null);
        return I4.A_2.a;
    }
}
