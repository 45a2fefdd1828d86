package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame of a suspended confirmWithdraw call. The saved fields keep values needed after resuming,
 * and label marks the step.
 */
public final class OwnerContinuation extends ContinuationImpl {
    public Object savedObject;
    public FuliWithdrawUiState savedState;
    public Object savedItem;
    public Object result;
    public int label;
    public final WithdrawViewModel2 viewModel;

    public OwnerContinuation(WithdrawViewModel2 withdrawViewModel2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = withdrawViewModel2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters confirmWithdraw with this frame so it continues from label.
        return this.viewModel.confirmWithdraw(this);
    }
}
