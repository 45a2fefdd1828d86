/*
 * Holds the suspended state of MainViewModel.checkAdExpiry. It keeps the view model and a key
 * string across a suspension, and label marks the step. On resume it records the result and calls
 * checkAdExpiry with itself, so the method continues from that step.
 */
package com.zalratec.app.feature.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelContinuation extends ContinuationImpl {
    public MainViewModel model;
    public String key;
    public Object result;
    public int label;
    public final MainViewModel owner;

    public ModelContinuation(MainViewModel mainViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = mainViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // checkAdExpiry takes only the continuation. Its saved state comes back from this object's
        // fields and label.
        return this.owner.checkAdExpiry(this);
    }
}
