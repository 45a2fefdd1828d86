/*
 * Resume point for TodayStepCounter.countDetectorWindow, holding the resumed value and the label.
 */
package com.zq.zqbao.feature.walker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WalkerRewardManagerContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final TodayStepCounter manager;

  public WalkerRewardManagerContinuation(TodayStepCounter counter, ContinuationImpl completion) {
    super(completion);
    this.manager = counter;
  }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Bit 31 of label is set, then countDetectorWindow is re-entered with null and this
        // object.
        return this.manager.countDetectorWindow(null, this);
    }

}
