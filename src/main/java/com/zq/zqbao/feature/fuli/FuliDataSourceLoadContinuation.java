/*
 * Resumption frame for FuliReserveViewModel.claimReward. It keeps the resumed value in input,
 * flags the call on label and re-enters claimReward with a null first argument and itself as
 * continuation.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliDataSourceLoadContinuation extends ContinuationImpl {
    public Object input;
    public FuliReserveViewModel source;
    public Object savedArgument;
    public int label;
    public final FuliReserveViewModel owner;

    public FuliDataSourceLoadContinuation(FuliReserveViewModel fuliReserveViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuliReserveViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // A label of 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.claimReward(null, this);
    }
}
