package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that invokes block once, without suspending, each time it runs. The scope
 * argument is cast but never read.
 */
public final class RunBlockEffect extends O4.i implements Function2 {
    public final Function0 $block;

    public RunBlockEffect(Function0 function0, M4.f continuation) {
        super(2, continuation);
        this.$block = function0;
    }

    @Override
    public final M4.f create(Object obj, M4.f continuation) {
        return new RunBlockEffect(this.$block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RunBlockEffect) create((h5.v_2) obj, (M4.f) obj2)).invokeSuspend(I4.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.s(obj);
        this.$block.invoke();
        return I4.A_2.a;
    }
}
