package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation for NovelViewModel.requestBannerPlacement; stores the result and re-enters the suspend function. */
public final class NovelViewModelContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final NovelViewModel outer;
    public NovelViewModel pendingViewModel;

    public NovelViewModelContinuation(NovelViewModel outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so requestBannerPlacement reuses this
        // continuation instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.outer.requestBannerPlacement(null, 0, 0, this);
    }
}
