/*
 * Holds the paused state of WalkerStepSensor.readAllSteps, which is the sensor, the resume result
 * and label, and re-enters that method on resume.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MetricsSyncContinuation extends ContinuationImpl {

    public WalkerStepSensor owner;
    public Object result;
    public int label;

    public final WalkerStepSensor outer;

    public MetricsSyncContinuation(WalkerStepSensor outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks label as a resumption before the call.
        label |= Integer.MIN_VALUE;
        return outer.readAllSteps(this);
    }
}
