/*
 * Holds the suspended state of WalkerStepTrackingService.uploadRelativeSteps, which is the
 * service, a pending step reading, the result and label, and re-enters that method when the
 * coroutine resumes.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepTrackingContinuation extends ContinuationImpl {

    public WalkerStepTrackingService service;
    public WalkerStepReading pending;
    public Object result;
    public int label;

    public final WalkerStepTrackingService owner;

    public StepTrackingContinuation(WalkerStepTrackingService service, ContinuationImpl completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        boolean running = WalkerStepTrackingService.isRunning;
        // All three leading arguments are null on this path, so the pending reading kept here
        // carries what the upload needs.
        return owner.uploadRelativeSteps(null, null, null, this);
    }
}
