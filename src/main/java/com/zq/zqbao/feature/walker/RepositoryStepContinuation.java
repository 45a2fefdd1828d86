/*
 * Stores the suspended state of StepSourceReader.readTodaySteps, which is the reader, the resume
 * result and label, and calls that method again when resumed.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryStepContinuation extends ContinuationImpl {

    public StepSourceReader repository;
    public Object result;
    public int label;

    public final StepSourceReader owner;

    public RepositoryStepContinuation(StepSourceReader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // The first argument is null on re-entry, so the method relies on the state kept in this
        // object.
        return owner.readTodaySteps(null, this);
    }
}
