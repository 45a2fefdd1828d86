/*
 * Holds the resume result and label for WalkerStepSensor.readStepDetectorWindow and re-enters that
 * method when resumed.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RewardSyncContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final WalkerStepSensor owner;

    public RewardSyncContinuation(WalkerStepSensor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // The first argument is null on this path, so the needed values must come from the saved
        // state.
        return owner.readStepDetectorWindow(null, this);
    }
}
