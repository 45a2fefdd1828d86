/*
 * Continuation frame for SleepCoinViewModel.pollUntilReady. It keeps a timestamp, the resume value
 * and the label between suspensions.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepViewModelDContinuation extends ContinuationImpl {
   public long timestamp;
   public Object result;
   public int label;
   public final SleepCoinViewModel outer;

   public SleepViewModelDContinuation(SleepCoinViewModel outer, ContinuationImpl continuation) {
      super(continuation);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object it) {
      this.result = it;
      // The sign bit marks a resume rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      // Hands back pollUntilReady's own return value unchanged.
      return this.outer.pollUntilReady(this);
   }
}
