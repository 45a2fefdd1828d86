/*
 * Holds the suspended state of SplashAdViewModel.loadSplashAd. Its fields keep local values across
 * suspension points, and invokeSuspend stores the resumed value, flags the resume in label, and
 * re-enters loadSplashAd with this same object.
 */
package com.zq.zqbao.feature.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.zq.zqbao.data.remote.model.AdPlacementData;

public final class SplashAdContinuation extends ContinuationImpl {
    public boolean hasAd;
    public String placementId;
    public AdPlacementData placement;
    public int retryCount;
    public int label;
    public Object result;
    public int step;
    public SplashAdViewModel viewModel;
    /**
     * Set once in the constructor; every resume calls back into this view model.
     */
    public final SplashAdViewModel viewModel2;

    public SplashAdContinuation(SplashAdViewModel splashAdViewModelImpl, Continuation continuation) {
        super(continuation);
        this.viewModel2 = splashAdViewModelImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel2.loadSplashAd(this);
    }
}
