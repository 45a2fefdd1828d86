/*
 * Continuation frame for SleepCoinViewModel.fetchCoinSuspend. Besides the resume value and label,
 * it keeps a view model reference and a timestamp across suspension.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepViewModelBContinuation extends ContinuationImpl {
   public SleepCoinViewModel viewModel;
   public long timestamp;
   public Object result;
   public int label;
   public final SleepCoinViewModel outer;

   public SleepViewModelBContinuation(SleepCoinViewModel outer, ContinuationImpl continuation) {
      super(continuation);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object it) {
      this.result = it;
      // The sign bit marks a resume for fetchCoinSuspend.
      this.label |= Integer.MIN_VALUE;
      // Returns whatever fetchCoinSuspend returns, without boxing.
      return this.outer.fetchCoinSuspend(this);
   }
}
