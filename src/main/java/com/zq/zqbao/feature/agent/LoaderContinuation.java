/*
 * Continuation state for CashWithdrawViewModel.submitWithdraw. It carries the label, the last
 * result and two saved values across a suspension, and on resume it hands itself back to
 * submitWithdraw.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    /**
     * Slot for a view model, kept across the suspension together with the pending request in L$1;
     * submitWithdraw fills and reads both.
     */
    public CashWithdrawViewModel L$0;
    public PendingAgentCashWithdrawRequest L$1;
    public Object result;
    public int label;
    public final CashWithdrawViewModel this$0;

    public LoaderContinuation(CashWithdrawViewModel cashWithdrawViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cashWithdrawViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value so submitWithdraw can read it when it runs again.
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitWithdraw(this);
    }
}
