/*
 * Holds the suspended state of WalkerStepSensor.readStepDetectorSteps, which is the saved sensor,
 * key, resume result and label, and re-enters that method when resumed.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearSyncContinuation extends ContinuationImpl {

    public WalkerStepSensor owner;
    public String key;
    public Object result;
    public int label;

    public final WalkerStepSensor outer;

    public ClearSyncContinuation(WalkerStepSensor outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks label as a resumption before the method is called again with this
        // object.
        label |= Integer.MIN_VALUE;
        return outer.readStepDetectorSteps(this);
    }
}
