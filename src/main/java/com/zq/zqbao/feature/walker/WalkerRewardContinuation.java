/*
 * Resume point for TodayStepCounter.readAccelerometerSteps, with slots for a saved counter, a key
 * string, the resumed value and the label.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WalkerRewardContinuation extends ContinuationImpl {
  public TodayStepCounter savedCounter;
  public String key;
  public Object result;
  public int label;
  public final TodayStepCounter manager2;

  public WalkerRewardContinuation(TodayStepCounter counter, ContinuationImpl completion) {
    super(completion);
    this.manager2 = counter;
  }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Bit 31 of label is set before readAccelerometerSteps is re-entered with this object.
        return this.manager2.readAccelerometerSteps(this);
    }

}
