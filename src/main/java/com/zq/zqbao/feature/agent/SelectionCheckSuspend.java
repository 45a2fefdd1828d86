/*
 * Coroutine block that selects a payment type id in CashWithdrawViewModel when that id appears in
 * the available list. It captures the id, the list, the view model and a State holding
 * AgentWalletUiState. create rebuilds it with the same four values, and invoke runs the body at
 * once. The body never suspends and changes nothing when the id is already selected.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectionCheckSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * A value of 0 turns the check off.
     */
    public final int $configuration;
    /**
     * Must hold boxed Integer values, since membership is tested with an Integer built from the
     * id.
     */
    public final List $uiState;
    public final CashWithdrawViewModel $owner;
    public final State $state;

    public SelectionCheckSuspend(int i, List list, CashWithdrawViewModel cashWithdrawViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.$configuration = i;
        this.$uiState = list;
        this.$owner = cashWithdrawViewModel;
        this.$state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The object passed in is not stored; only the four captured values carry over.
        return new SelectionCheckSuspend(this.$configuration, this.$uiState, this.$owner, this.$state, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SelectionCheckSuspend) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int i = this.$configuration;
        // Skips the whole body when the id is 0 or missing from the list; for id 3 and list [1, 2]
        // nothing is selected.
        if (i != 0 && this.$uiState.contains(new Integer(i))) {
            float f = AgentScreensKt.CardPadding;
            // Example: id 2 with list [1, 2]. If the current selection is null or 1,
            // selectPaymentType(2) runs; if it is already 2, nothing happens.
            Integer selected = ((AgentWalletUiState) this.$state.getValue()).getSelectedMethodType();
            // Only select when it differs from the current selection.
            if (selected == null || selected.intValue() != i) {
                this.$owner.selectPaymentType(i);
            }
        }
        return Unit.INSTANCE;
    }
}
