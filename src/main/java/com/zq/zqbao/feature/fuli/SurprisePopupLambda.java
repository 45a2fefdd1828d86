package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that refreshes tasks with source "surprise_popup" and false. invoke discards the
 * body's value and always returns I4.A_2.a.
 */
public final class SurprisePopupLambda extends O4.i implements Function2 {
    public final FuliViewModel viewModel;

    public SurprisePopupLambda(FuliViewModel fuliViewModel, M4.f continuation) {
        super(2, continuation);
        this.viewModel = fuliViewModel;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        // create ignores its value argument, so the h5.v_2 passed to invoke is only cast and never
        // used.
        return new SurprisePopupLambda(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SurprisePopupLambda lambda = (SurprisePopupLambda) create((h5.v_2) obj, (M4.f) obj2);
        I4.A_2 unit = I4.A_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        a.a_2.s($result);
        this.viewModel.refreshTasks("surprise_popup", false);
        return I4.A_2.a;
    }
}
