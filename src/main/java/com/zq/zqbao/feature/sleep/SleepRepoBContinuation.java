/*
 * Continuation frame for SleepRepository.claimSleepCoins. result and label carry the resume value
 * and state, and owner is the repository resumed.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepRepoBContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SleepRepository owner;

   public SleepRepoBContinuation(SleepRepository owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // The sign bit flags a resume, telling claimSleepCoins to continue from this frame.
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.owner.claimSleepCoins(0L, this);
      // The result is boxed through resultBox unless the call suspended again.
      return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : app.compat.ComposeJava.resultBox(outcome);
   }
}
