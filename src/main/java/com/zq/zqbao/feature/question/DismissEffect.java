package com.zq.zqbao.feature.question;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 关闭时处理
 */
public final class DismissEffect extends O4.i implements Function2 {

    public final Function0 onDismiss;
    public final HomeViewModel viewModel;

    public DismissEffect(HomeViewModel viewModel, Function0 onDismiss, M4.f completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        return new DismissEffect(viewModel, onDismiss, completion);
    }

    /**
     * Each call builds a fresh instance through create with the given completion and runs it at
     * once. invokeSuspend's result is dropped.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        DismissEffect effect = (DismissEffect) create(p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * The body makes only the a.a_2.s(result) call and returns unit.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.s(result);
        return I4.A_2.a;
    }

}
