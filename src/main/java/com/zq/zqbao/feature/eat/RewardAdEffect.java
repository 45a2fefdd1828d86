/*
 * LaunchedEffect body that mirrors the eat page's rewardVideoLoading flag onto the AdTraceLogger
 * prompt "eat_reward_ad": true shows a loading message and false hides it. EatScreen keys the
 * effect on that flag, so the body runs again each time the flag changes.
 */
package com.zq.zqbao.feature.eat;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.ads.AdTraceLogger;

/**
 * 根据激励广告加载状态显示或关闭加载提示。
 */
public final class RewardAdEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    /** 页面状态 */
    public final State adState;

    public RewardAdEffect(State adState, Continuation completion) {
        super(2, completion);
        this.adState = adState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RewardAdEffect effect = new RewardAdEffect(this.adState, completion);
        return effect;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each launch gets a fresh instance from create, and the body then runs straight through
        // because it never suspends.
        RewardAdEffect effect = (RewardAdEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The value is read at run time, so the prompt follows the latest state, not the state
        // that existed when the effect was remembered.
        if (((EatUiState) this.adState.getValue()).getRewardVideoLoading()) {
            AdTraceLogger.INSTANCE.show("eat_reward_ad", "广告加载中...");
        } else {
            AdTraceLogger.INSTANCE.hide("eat_reward_ad");
        }
        return Unit.INSTANCE;
    }

}
