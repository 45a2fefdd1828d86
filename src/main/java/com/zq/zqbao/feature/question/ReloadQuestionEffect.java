package com.zq.zqbao.feature.question;

import kotlin.jvm.functions.Function2;

public final class ReloadQuestionEffect extends O4.i implements Function2 {

    public final HomeViewModel viewModel;

    public ReloadQuestionEffect(HomeViewModel viewModel, M4.f completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        return new ReloadQuestionEffect(viewModel, completion);
    }

    /**
     * Builds a fresh copy through create and runs it immediately, always returning unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        ReloadQuestionEffect effect = (ReloadQuestionEffect) create(p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.s(result);

        // Runs on every call with no condition: event 1004 is sent with a null payload first, then
        // the coin balance is refreshed.
        HomeViewModel viewModel = this.viewModel;
        viewModel.eventTracker.send(1004, null);
        viewModel.refreshCoinBalance();

        return I4.A_2.a;
    } 

}
