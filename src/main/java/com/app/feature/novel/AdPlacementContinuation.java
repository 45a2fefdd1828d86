/*
 * Carries a suspended NovelViewModel.applyAdPlacementReviewMode call across its resumption.
 * invokeSuspend records the delivered value in result, then re-enters that method with this
 * object, whose fields hold the saved locals.
 */
package com.app.feature.novel;

import com.zq.zqbao.data.remote.model.AdPlacementData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended applyAdPlacementReviewMode call. The L$ and I$ fields keep locals across
 * suspension.
 */
public final class AdPlacementContinuation extends ContinuationImpl {
    public NovelViewModel L$0;
    public AdPlacementData L$1;
    public String L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int state;
    public final NovelViewModel this$0;

    public AdPlacementContinuation(NovelViewModel novelViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = novelViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of state tells the re-entered method that it is resuming, following
        // the Kotlin coroutine convention.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.applyAdPlacementReviewMode(null, null, this);
    }
}
