/*
 * Stores the paused state of WalkerStepSensor.readStepCounterSteps, which is the sensor, the
 * resume result and label, and re-enters that method when the coroutine resumes.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushSyncContinuation extends ContinuationImpl {

    public WalkerStepSensor owner;
    public Object result;
    public int label;

    public final WalkerStepSensor outer;

    public FlushSyncContinuation(WalkerStepSensor outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this call as a resumption.
        label |= Integer.MIN_VALUE;
        return outer.readStepCounterSteps(this);
    }
}
