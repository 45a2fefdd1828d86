/*
 * Holds the suspended state of RedBagRainViewModel.onRainOpening, with key and store saved across
 * suspension. On resume it records the value in result and sets the sign bit of labelBits. It then
 * calls onRainOpening again with a null first argument and itself.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreSuspendContinuation extends ContinuationImpl {
    public String key;
    public final RedBagRainViewModel owner;
    public Object result;
    public RedBagRainViewModel store;
    public int labelBits;

    public StoreSuspendContinuation(RedBagRainViewModel rainViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = rainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.onRainOpening(null, this);
    }
}
