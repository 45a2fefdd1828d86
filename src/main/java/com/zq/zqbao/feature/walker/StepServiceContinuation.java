/*
 * Saves the suspended state of WalkerStepTrackingService.readSteps, which is the service, a date,
 * a source, the result and label, and re-enters that static method with the owning service when
 * resumed.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepServiceContinuation extends ContinuationImpl {

    public WalkerStepTrackingService service;
    public String date;
    public String source;
    public Object result;
    public int label;

    public final WalkerStepTrackingService owner;

    public StepServiceContinuation(WalkerStepTrackingService service, ContinuationImpl completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // The middle argument is null, so the date and source for this path must come from the
        // fields kept here.
        return WalkerStepTrackingService.readSteps(owner, null, this);
    }
}
