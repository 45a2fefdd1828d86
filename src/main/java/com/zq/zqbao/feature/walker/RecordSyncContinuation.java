/*
 * Keeps the resume result and label for WalkerStepSensor.readAccelerometerWindow and re-enters
 * that method when the coroutine resumes.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordSyncContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final WalkerStepSensor owner;

    public RecordSyncContinuation(WalkerStepSensor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // The first argument is null here, so what this path needs must already sit in the saved
        // state.
        return owner.readAccelerometerWindow(null, this);
    }
}
