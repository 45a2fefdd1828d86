/*
 * Keeps the paused state of TodayStepCounter.readCounterSteps, which is the counter, the last
 * result and label, and calls that method again on resume.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepSyncContinuation extends ContinuationImpl {

    public TodayStepCounter owner;
    public Object result;
    public int label;

    public final TodayStepCounter outer;

    public StepSyncContinuation(TodayStepCounter outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks label as a resumption.
        label |= Integer.MIN_VALUE;
        return outer.readCounterSteps(this);
    }
}
