/*
 * Resume point for StepSensorReader.sampleStepDetector. result holds the value the coroutine
 * resumed with, and label holds the state.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WalkerDataSourceContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final StepSensorReader repository;

  public WalkerDataSourceContinuation(StepSensorReader reader, ContinuationImpl completion) {
    super(completion);
    this.repository = reader;
  }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Bit 31 of label is set, then sampleStepDetector is re-entered with null and this object.
        return this.repository.sampleStepDetector(null, this);
    }

}
