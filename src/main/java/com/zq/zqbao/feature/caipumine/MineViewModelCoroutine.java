/*
 * Continuation state for MineViewModel.reloadSplashAd. The fields carry locals and the resume
 * point across suspensions, and each resume hands this object back to reloadSplashAd.
 */
package com.zq.zqbao.feature.caipumine;

import com.zq.zqbao.data.remote.model.AdPlacementData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MineViewModelCoroutine extends ContinuationImpl {
    /**
     * L$0, L$1 and I$0 keep live locals between suspension points; label records where to resume.
     */
    public Object L$0;
    public AdPlacementData L$1;
    public int I$0;
    public Object result;
    public int label;
    public final MineViewModel this$0;

    public MineViewModelCoroutine(MineViewModel mineViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mineViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells reloadSplashAd that this continuation is resuming, so it
        // reuses it rather than making a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reloadSplashAd(this);
    }
}
