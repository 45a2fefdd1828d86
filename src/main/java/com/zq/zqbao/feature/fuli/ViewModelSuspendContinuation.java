/*
 * Holds the suspended state of WithdrawViewModel2.waitForGroMoreSdk, saving amount and
 * trackingLabel across suspension. On resume it stores the value in result and sets the sign bit
 * of labelBits. It then calls that static method again with the view model, a null argument and
 * itself.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelSuspendContinuation extends ContinuationImpl {
    public long amount;
    public int labelBits;
    public Object result;
    public final WithdrawViewModel2 viewModel;
    public String trackingLabel;

    public ViewModelSuspendContinuation(WithdrawViewModel2 withdrawViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = withdrawViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return WithdrawViewModel2.waitForGroMoreSdk(this.viewModel, null, this);
    }
}
