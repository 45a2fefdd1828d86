/*
 * Holds the suspended state of MainViewModel.getDeviceId. It keeps a tag string and a step label
 * between resumptions. On resume it records the result and calls getDeviceId again with itself, so
 * that method continues from the saved label.
 */
package com.zalratec.app.feature.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceIdContinuation extends ContinuationImpl {
    /**
     * This holds a local string of getDeviceId while it is suspended.
     */
    public String tag;
    public Object result;
    public int label;
    public final MainViewModel owner;

    public DeviceIdContinuation(MainViewModel mainViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = mainViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // This re-enters getDeviceId with a null first argument and this continuation as the
        // source of its saved state.
        return this.owner.getDeviceId(null, this);
    }
}
