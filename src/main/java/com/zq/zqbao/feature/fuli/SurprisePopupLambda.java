package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that refreshes tasks with source "surprise_popup" and false. invoke discards the
 * body's value and always returns kotlin.Unit.INSTANCE.
 */
public final class SurprisePopupLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final FuliViewModel viewModel;

    public SurprisePopupLambda(FuliViewModel fuliViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = fuliViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // create ignores its value argument, so the kotlinx.coroutines.CoroutineScope passed to invoke is only cast and never
        // used.
        return new SurprisePopupLambda(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SurprisePopupLambda lambda = (SurprisePopupLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        this.viewModel.refreshTasks("surprise_popup", false);
        return kotlin.Unit.INSTANCE;
    }
}
