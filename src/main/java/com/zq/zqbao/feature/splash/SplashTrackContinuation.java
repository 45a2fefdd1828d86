/*
 * Suspended state for SplashAdViewModel.trackAndCacheToken. The state and trackResponse fields
 * hold values across suspension. invokeSuspend records the resumed value, flags the resume in
 * label, and calls trackAndCacheToken again with this object so it continues from its saved step.
 */
package com.zq.zqbao.feature.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.zq.zqbao.data.remote.model.TrackResponse;

public final class SplashTrackContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object state;
    public TrackResponse trackResponse;
    public final SplashAdViewModel viewModel;

    public SplashTrackContinuation(SplashAdViewModel splashAdViewModelImpl, Continuation continuation) {
        super(continuation);
        this.viewModel = splashAdViewModelImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.trackAndCacheToken(this);
    }
}
