package com.zq.zqbao.feature.fuli;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame of a suspended onRainHit call. cachedOwner and targetItemId keep values needed after
 * resuming.
 */
public final class RepositoryContinuation extends ContinuationImpl {
    public RedBagRainViewModel cachedOwner;
    public String targetItemId;
    public Object result;
    public int label;
    public final RedBagRainViewModel viewModel;

    public RepositoryContinuation(RedBagRainViewModel redBagRainViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = redBagRainViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters onRainHit with this frame so it continues from label.
        return this.viewModel.onRainHit(null, this);
    }
}
