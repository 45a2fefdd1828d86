/*
 * Holds the suspended state of GoogleFitStepsReader.readTodaySteps. Each resume records the value,
 * sets the sign bit of label and calls readTodaySteps again with this object, which lets the
 * reader continue its work from the saved step.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend state for {@link GoogleFitStepsReader#readTodaySteps}. */
public final class ReadTodayStepsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GoogleFitStepsReader owner;

    public ReadTodayStepsContinuation(GoogleFitStepsReader googleFitStepsReader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = googleFitStepsReader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value stays here until readTodaySteps picks it up on re-entry.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Unlike the repository continuations, this returns the reader's result directly, with no
        // resultBox wrapping.
        return this.owner.readTodaySteps(this);
    }
}
