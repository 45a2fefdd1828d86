/*
 * Carries the suspended state of TodayStepCounter.readDetectorSteps, which is the counter, a saved
 * key, the result and label, and calls that method again when resumed.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyedSyncContinuation extends ContinuationImpl {

    public TodayStepCounter owner;
    public String key;
    public Object result;
    public int label;

    public final TodayStepCounter outer;

    public KeyedSyncContinuation(TodayStepCounter outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit so label reads as a resumption on re-entry.
        label |= Integer.MIN_VALUE;
        return outer.readDetectorSteps(this);
    }
}
