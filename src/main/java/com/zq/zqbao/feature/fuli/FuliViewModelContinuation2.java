/*
 * Suspension frame for FuliViewModel.awaitTaskClaim. It stores the value it is resumed with, sets
 * the label's sign bit and re-enters awaitTaskClaim with null arguments. The function then
 * continues from this frame's label and saved result rather than from those arguments.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliViewModelContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FuliViewModel viewModel;

    public FuliViewModelContinuation2(FuliViewModel fuliViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = fuliViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.awaitTaskClaim(null, null, this);
    }
}
