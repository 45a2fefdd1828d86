/*
 * Continuation frame for SleepRepository.runApiCall. result and label hold the resume value and
 * state of the suspended call, and owner is the repository to resume.
 */
package com.zq.zqbao.feature.sleep;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SleepRepoAContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SleepRepository owner;

   public SleepRepoAContinuation(SleepRepository owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Setting the sign bit marks this call as a resume, so runApiCall can tell it apart from a
      // first call.
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.owner.runApiCall(null, null, this);
      // The suspension marker passes through unchanged. Any other outcome is wrapped by resultBox.
      return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : app.compat.ComposeJava.resultBox(outcome);
   }
}
