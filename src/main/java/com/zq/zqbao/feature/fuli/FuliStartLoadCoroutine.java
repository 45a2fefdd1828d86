/*
 * Coroutine body for FuliLevelDescViewModel that reports event 1017 and, while vipListLoaded is
 * false, launches MemberLevelLoader in the view model's scope. The flag is the only guard, so this
 * body starts the loader once and skips it on later runs.
 */
package com.zq.zqbao.feature.fuli;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FuliStartLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FuliLevelDescViewModel vipViewModel;

    public FuliStartLoadCoroutine(FuliLevelDescViewModel vipViewModel, Continuation continuation) {
        super(2, continuation);
        this.vipViewModel = vipViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FuliStartLoadCoroutine(this.vipViewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FuliStartLoadCoroutine coroutine = (FuliStartLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FuliLevelDescViewModel vipViewModel = this.vipViewModel;
        // The event is reported on every run, before the loaded check.
        vipViewModel.getEventTracker().showToast(1017, null);
        // Start loading only once
        if (!vipViewModel.getVipListLoaded()) {
            // The flag is set before the launch and not after the load finishes, so a later run
            // skips loading even if the first load fails or is still running.
            vipViewModel.setVipListLoaded(true);
            // Launching in viewModelScope ties the loader to the view model, so clearing the view
            // model cancels it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vipViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, cont) -> new MemberLevelLoader(vipViewModel).invoke((Continuation) cont));
        }
        return Unit.INSTANCE;
    }
}
