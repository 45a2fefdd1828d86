/*
 * Continuation for WithdrawViewModel.loadWithdrawConfig. invokeSuspend keeps the value it is
 * resumed with in result and calls loadWithdrawConfig again with itself; label and result are the
 * only fields written here.
 */
package com.zq.zqbao.feature.fuli;

public final class NovelRepository extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public WithdrawViewModel savedViewModel;
    public final WithdrawViewModel viewModel;

    public NovelRepository(WithdrawViewModel withdrawViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = withdrawViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks resumption for loadWithdrawConfig, and its result
        // is returned unwrapped.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadWithdrawConfig(this);
    }
}
