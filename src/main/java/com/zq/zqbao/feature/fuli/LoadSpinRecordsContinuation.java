/*
 * Continuation that re-enters FuliViewModel.Companion.claimRewardAsync. It records the resumed
 * result, sets the sign bit of label, and calls claimRewardAsync with the stored view model, 0,
 * false and itself, returning its value unchanged.
 */
package com.zq.zqbao.feature.fuli;

public final class LoadSpinRecordsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean savedFlag;
    public int savedInt;
    public int label;
    public Object result;
    public FuliViewModel savedViewModel;
    public final FuliViewModel viewModel;

    public LoadSpinRecordsContinuation(FuliViewModel vm, kotlin.coroutines.jvm.internal.ContinuationImpl cont) {
        super(cont);
        this.viewModel = vm;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return FuliViewModel.Companion.claimRewardAsync(this.viewModel, 0, false, this);
    }
}
