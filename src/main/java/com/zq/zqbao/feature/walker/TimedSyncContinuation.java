/*
 * Stores the paused state of WalkerStepSensor.readSensorWithTimeout, which is a timestamp, a key,
 * the result and label, and calls it again on resume.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedSyncContinuation extends ContinuationImpl {

    public long timestamp;
    public String key;
    public Object result;
    public int label;

    public final WalkerStepSensor owner;

    public TimedSyncContinuation(WalkerStepSensor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Null and 0L stand in for the arguments, so the timestamp and key kept here are what this
        // path uses.
        return owner.readSensorWithTimeout(null, 0L, null, this);
    }
}
