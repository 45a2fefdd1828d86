package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function2;

/**
 * Calls reloadPage on the view model once each time it runs.
 */
public final class RefreshSuspendLambda extends O4.i implements Function2 {
    public final WithdrawViewModel $viewModel;

    public RefreshSuspendLambda(WithdrawViewModel withdrawViewModel, M4.f continuation) {
        super(2, continuation);
        this.$viewModel = withdrawViewModel;
    }

    @Override
    public final M4.f create(Object obj, M4.f continuation) {
        // A fresh instance is made for each run, bound to the given continuation.
        return new RefreshSuspendLambda(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so its result is ignored and I4.A_2.a is returned.
        RefreshSuspendLambda lambda = (RefreshSuspendLambda) create(obj, (M4.f) obj2);
        I4.A_2 unit = I4.A_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N4.a_2 afterStart = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s(obj);
        this.$viewModel.reloadPage();
        return I4.A_2.a;
    }
}
