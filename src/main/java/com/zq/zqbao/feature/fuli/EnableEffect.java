/*
 * Refreshes the reservation view model: each run calls refreshAfterAction(true) once and finishes
 * without suspending. create builds a fresh instance around the same view model for each launch,
 * and invoke chains create with invokeSuspend. As a result the refresh happens every time the
 * effect is started.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnableEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FuliReserveViewModel $viewModel;

    public EnableEffect(FuliReserveViewModel fuliReserveViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = fuliReserveViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnableEffect(this.$viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((EnableEffect) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows any failure the coroutine was resumed with, so no refresh runs after a failed
        // resume.
        ResultKt.throwOnFailure(obj);
        this.$viewModel.refreshAfterAction(true);
        return Unit.INSTANCE;
    }
}
