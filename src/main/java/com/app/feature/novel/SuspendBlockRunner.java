package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that calls block once and completes. There is no suspension point, so it finishes
 * in the first resume.
 */
public final class SuspendBlockRunner extends O4.i implements Function2 {
    public final /* synthetic */ Function0 block;

    public SuspendBlockRunner(Function0 function0, M4.f continuation) {
        super(2, continuation);
        this.block = function0;
    }

    @Override
    public final M4.f create(Object object, M4.f continuation) {
        // Each invoke builds a fresh instance, so one runner can be started more than once.
        return new SuspendBlockRunner(this.block, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        h5.v_2 coroutineScope = (h5.v_2)object;
        M4.f continuation = (M4.f)object2;
        return ((SuspendBlockRunner)this.create(coroutineScope, continuation)).invokeSuspend(I4.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        N4.a_2 coroutineSingletons = N4.a_2.COROUTINE_SUSPENDED;
        // The resume value goes through a.a_2.s before block is called.
        a.a_2.s(object);
        this.block.invoke();
        return I4.A_2.a;
    }
}
