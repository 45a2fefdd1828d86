/*
 * Suspended state for SplashAdViewModel.doInit. Fields such as attempt and timeoutMillis carry
 * values across suspension points. invokeSuspend records the resumed value, flags the resume in
 * label, then re-enters doInit with this object.
 */
package com.zq.zqbao.feature.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SplashLoadContinuation extends ContinuationImpl {
    public int attempt;
    public int label;
    public Object result;
    public long timeoutMillis;
    public SplashAdViewModel viewModel;
    public final SplashAdViewModel viewModel2;

    public SplashLoadContinuation(SplashAdViewModel splashAdViewModelImpl, Continuation continuation) {
        super(continuation);
        this.viewModel2 = splashAdViewModelImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.viewModel2.doInit(this);
    }
}
