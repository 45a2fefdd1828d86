/*
 * Reloads the ad page of FuliViewModel: each run calls refreshAdPage once and returns without
 * suspending. create wraps the same view model in a new instance for every launch, so a relaunched
 * effect refreshes again.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FuliViewModel $this_run;

    public RefreshEffect(FuliViewModel fuliViewModel, Continuation continuation) {
        super(2, continuation);
        this.$this_run = fuliViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshEffect(this.$this_run, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshEffect) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here, before refreshAdPage can run.
        ResultKt.throwOnFailure(obj);
        this.$this_run.refreshAdPage();
        return Unit.INSTANCE;
    }
}
