/*
 * Coroutine effect that mirrors the ad-loading state into AdTraceLogger: each run reads the
 * Boolean state once and shows the loading indicator for the question_reward_ad key when it is
 * true, or hides it when it is false.
 */
package com.zq.zqbao.feature.question;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import app.ads.AdTraceLogger;

/**
 * 广告加载状态管理
 */
public final class AdLoadingStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final State adLoadingState;

    public AdLoadingStateEffect(State adLoadingState, Continuation completion) {
        super(2, completion);
        this.adLoadingState = adLoadingState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AdLoadingStateEffect(adLoadingState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh copy bound to the given continuation runs each time; the first argument is
        // ignored, and because the body never suspends, Unit is returned directly.
        AdLoadingStateEffect effect = (AdLoadingStateEffect) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Unboxing means a null state value throws NullPointerException before either logger call.
        if ((Boolean) adLoadingState.getValue()) {
            AdTraceLogger.INSTANCE.show("question_reward_ad", "广告加载中...");
        }
        else AdTraceLogger.INSTANCE.hide("question_reward_ad");

        return Unit.INSTANCE;
    }

}
