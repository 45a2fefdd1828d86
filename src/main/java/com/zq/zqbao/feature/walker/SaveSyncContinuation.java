/*
 * Carries the paused state of WalkerStepSensor.readAccelerometerSteps, which is the sensor, a
 * saved key, the result and label, and calls back into that method on resume.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSyncContinuation extends ContinuationImpl {

    public WalkerStepSensor owner;
    public String key;
    public Object result;
    public int label;

    public final WalkerStepSensor outer;

    public SaveSyncContinuation(WalkerStepSensor outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags label as a resumption before re-entry.
        label |= Integer.MIN_VALUE;
        return outer.readAccelerometerSteps(this);
    }
}
