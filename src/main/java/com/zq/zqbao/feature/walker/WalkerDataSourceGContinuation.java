/*
 * Resume point for StepSensorReader.readStepCounter, holding the resumed value, the label and a
 * saved reader slot.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WalkerDataSourceGContinuation extends ContinuationImpl {
  public StepSensorReader savedReader;
  public Object result;
  public int label;
  public final StepSensorReader dataSource;

  public WalkerDataSourceGContinuation(StepSensorReader reader, ContinuationImpl completion) {
    super(completion);
    this.dataSource = reader;
  }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Bit 31 of label is set before readStepCounter is called again with this object.
        return this.dataSource.readStepCounter(this);
    }

}
