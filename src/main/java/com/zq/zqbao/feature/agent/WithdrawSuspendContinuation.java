/*
 * Resume point for AgentWalletRepository.requestSafely: it saves the resumed value, sets label's
 * sign bit and calls requestSafely again with nulls for the first two arguments and itself last.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WithdrawSuspendContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AgentWalletRepository repository;

   public WithdrawSuspendContinuation(AgentWalletRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.repository.requestSafely(null, null, this);
      // A repeat suspension returns the marker upward; a completed outcome is wrapped by
      // ComposeJava.resultBox.
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      }
      return app.compat.ComposeJava.resultBox(outcome);
   }
}
