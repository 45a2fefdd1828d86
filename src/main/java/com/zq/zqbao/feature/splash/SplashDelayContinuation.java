/*
 * Suspended state for SplashAdViewModel.ensureMinimumDisplay. invokeSuspend saves the resumed
 * value and flags the resume in label. It then calls ensureMinimumDisplay again with this object,
 * so that call continues from its saved state.
 */
package com.zq.zqbao.feature.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SplashDelayContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SplashAdViewModel viewModel;

    public SplashDelayContinuation(SplashAdViewModel splashAdViewModelImpl, Continuation continuation) {
        super(continuation);
        this.viewModel = splashAdViewModelImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.ensureMinimumDisplay(0L, this);
    }
}
