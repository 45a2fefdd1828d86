/*
 * Each resume stores the delivered value in result and ORs Integer.MIN_VALUE into label before
 * calling back into AgentWalletRepository with this object.
 */
package com.zq.zqbao.feature.agent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that re-enters fetchDailyIncome after a suspension.
 */
public final class StateSuspendContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AgentWalletRepository repository;

   public StateSuspendContinuation(AgentWalletRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The first argument is passed as null; this continuation is the only other thing handed
      // back in.
      Object outcome = this.repository.fetchDailyIncome(null, this);
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      }
      return app.compat.ComposeJava.resultBox(outcome);
   }
}
