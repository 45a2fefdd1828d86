/*
 * Carries the suspended state of MainViewModel.cacheDeviceId between resumptions. The fields keep
 * the view model, context and key across a suspension, and label records the step. On resume it
 * stores the result and calls cacheDeviceId again with itself, so the method picks up where it
 * stopped.
 */
package com.zalratec.app.feature.main;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    /**
     * These hold the method's locals while it is suspended. They are written and read by
     * cacheDeviceId, not by this class.
     */
    public MainViewModel model;
    public Context context;
    public String key;
    public Object result;
    public int label;
    public final MainViewModel owner;

    public ContextContinuation(MainViewModel mainViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = mainViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // The first argument is null. cacheDeviceId receives this object, whose label and saved
        // fields carry the state it continues from.
        return this.owner.cacheDeviceId(null, this);
    }
}
