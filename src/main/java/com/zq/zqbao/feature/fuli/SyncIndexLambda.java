/*
 * Keeps the withdraw view model's selected method in step with one FuliItem. When the item list is
 * not empty and the UI state's selected method type differs from the item's type, it calls
 * selectMethod with that item. It runs to the end without suspending.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SyncIndexLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List items;

    public final FuliItem source;

    public final State selectedState;

    public final WithdrawViewModel2 controller;

    /**
     * The constructor takes the view model before the state. Create copies all four values into a
     * fresh instance for each run.
     */
    public SyncIndexLambda(List list, FuliItem fuliItem, WithdrawViewModel2 adPreloadManager, State state, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.source = fuliItem;
        this.controller = adPreloadManager;
        this.selectedState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WithdrawViewModel2 adPreloadManager = this.controller;
        State state = this.selectedState;
        return new SyncIndexLambda(this.items, this.source, adPreloadManager, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SyncIndexLambda syncIndexLambda = (SyncIndexLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        syncIndexLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // An empty list skips the check and leaves the selection as it is.
        if (!this.items.isEmpty()) {
            Integer num = ((FuliWithdrawUiState) this.selectedState.getValue()).getSelectedMethodType();
            FuliItem fuliItem = this.source;
            int iMethodType = fuliItem.type();
            // A null selected type counts as different, so the source gets selected. An equal type
            // makes no call, so repeated runs do not select it again.
            if (num == null || num.intValue() != iMethodType) {
                this.controller.selectMethod(fuliItem);
            }
        }
        return Unit.INSTANCE;
    }
}
