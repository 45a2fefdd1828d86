/*
 * Coroutine body that keeps the ad loading indicator in line with the UI state. It reads
 * rewardVideoLoading once, then either shows the "walker_reward_ad" entry with a loading message
 * or hides it. It finishes without suspending, so it reflects only the state at the moment it
 * runs.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.runtime.State;

import app.ads.AdTraceLogger;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class WalkerRewardAdEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final State uiState;

  public WalkerRewardAdEffect(State uiState, Continuation continuation) {
    super(2, continuation);
    this.uiState = uiState;
  }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WalkerRewardAdEffect(this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        WalkerRewardAdEffect sus = (WalkerRewardAdEffect)this.create(((CoroutineScope)scope), (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        sus.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the state is read.
        ResultKt.throwOnFailure(result);
        // Example: rewardVideoLoading true calls show and returns. False falls through to hide.
        if(((WalkerUiState)this.uiState.getValue()).getRewardVideoLoading()) {
            AdTraceLogger.INSTANCE.show("walker_reward_ad", "广告加载中...");
            return Unit.INSTANCE;
        }
        AdTraceLogger.INSTANCE.hide("walker_reward_ad");
        return Unit.INSTANCE;
    }

}
