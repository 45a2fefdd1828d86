package com.zq.zqbao.feature.question;

import kotlin.jvm.functions.Function2;

/**
 * 空操作效果
 */
public final class NoOpEffect extends O4.i implements Function2 {

    public final HomeViewModel viewModel;

    public NoOpEffect(HomeViewModel viewModel, M4.f completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        return new NoOpEffect(viewModel, completion);
    }

    /**
     * Builds a fresh instance through create and runs it immediately, returning unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        NoOpEffect effect = (NoOpEffect) create(p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body makes only the a.a_2.s(result) call and returns unit.
        a.a_2.s(result);
        return I4.A_2.a;
    }

}
