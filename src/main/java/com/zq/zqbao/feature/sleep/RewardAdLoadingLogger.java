/*
 * Coroutine effect body that copies the rewardVideoLoading flag of the current SleepUiState into
 * AdTraceLogger. While loading it shows a trace entry under "sleep_reward_ad" with a loading
 * message; otherwise it hides that entry. create copies the captured State into a new instance,
 * and the body runs to the end without suspending.
 */
package com.zq.zqbao.feature.sleep;

import androidx.compose.runtime.State;

import app.ads.AdTraceLogger;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RewardAdLoadingLogger extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Read once per run. Its value must be a SleepUiState or the cast fails.
    */
   public final State state;

   public RewardAdLoadingLogger(State state, Continuation continuation) {
      super(2, continuation);
      this.state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation $completion) {
      return new RewardAdLoadingLogger(this.state, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((RewardAdLoadingLogger)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(value);
      if (((SleepUiState)this.state.getValue()).getRewardVideoLoading()) {
         // show and hide use the same key, so a later run with the flag cleared removes the entry
         // this call adds.
         AdTraceLogger.INSTANCE.show("sleep_reward_ad", "广告加载中...");
      } else {
         AdTraceLogger.INSTANCE.hide("sleep_reward_ad");
      }

      return Unit.INSTANCE;
   }
}
