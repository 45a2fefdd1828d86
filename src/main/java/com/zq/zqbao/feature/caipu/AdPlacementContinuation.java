package com.zq.zqbao.feature.caipu;

import com.zq.zqbao.data.remote.model.AdPlacementData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for CaipuFeedViewModel.updatePlacement. It lets that function resume where it
 * stopped.
 */
public final class AdPlacementContinuation extends ContinuationImpl {
    // Locals kept across suspension points.
    public CaipuFeedViewModel L$0;
    public AdPlacementData L$1;
    public String L$2;
    public Object result;
    public int label;
    public final CaipuFeedViewModel this$0;

    public AdPlacementContinuation(CaipuFeedViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null arguments are not used on resume. updatePlacement restores its locals from L$0
        // to L$2.
        return this.this$0.updatePlacement(null, null, this);
    }
}
