/*
 * Resumption frame for FuliReserveViewModel.waitForSdkInit. On resume it stores the value in
 * result, sets the sign bit of label and calls waitForSdkInit(null, this).
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliDataSourceRequestContinuation extends ContinuationImpl {
    public String key;
    public long delayMillis;

    public FuliDataSourceRequestContinuation(FuliReserveViewModel fuliReserveViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuliReserveViewModel;
    }

    public final FuliReserveViewModel owner;
    public int label;
    public Object result;


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.waitForSdkInit(null, this);
    }
}
