/*
 * Keeps the paused state of TodayStepCounter.readStepReading, which is the counter, the last
 * result and label, and calls back into that method on resume.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterSyncContinuation extends ContinuationImpl {

    public TodayStepCounter owner;
    public Object result;
    public int label;

    public final TodayStepCounter outer;

    public CounterSyncContinuation(TodayStepCounter outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags label as a resumption before re-entry.
        label |= Integer.MIN_VALUE;
        return outer.readStepReading(this);
    }
}
