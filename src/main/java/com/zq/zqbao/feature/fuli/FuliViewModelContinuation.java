/*
 * Resumption frame for FuliViewModel.Companion.prepareBaoxiangAd. On resume it keeps the value,
 * flags state and re-enters prepareBaoxiangAd with the owner, 0 and itself.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FuliViewModelContinuation extends ContinuationImpl {
    public String key;

    public FuliViewModelContinuation(FuliViewModel fuliViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fuliViewModel;
    }

    public final FuliViewModel owner;
    public FuliViewModel savedViewModel;

    public int label;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flag lands on state, not label, so a state of 0 becomes Integer.MIN_VALUE.
        this.state |= Integer.MIN_VALUE;
        return FuliViewModel.Companion.prepareBaoxiangAd(this.owner, 0, this);
    }
}
