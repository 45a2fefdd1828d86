package com.zq.zqbao.feature.question;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import logging.AdTraceLogger;

/**
 * 广告加载状态管理
 */
public final class AdLoadingStateEffect extends O4.i implements Function2 {

    public final State adLoadingState;

    public AdLoadingStateEffect(State adLoadingState, M4.f completion) {
        super(2, completion);
        this.adLoadingState = adLoadingState;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        return new AdLoadingStateEffect(adLoadingState, completion);
    }

    /**
     * Builds a fresh copy through create and runs invokeSuspend at once. Its return value is
     * dropped and unit is returned.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        AdLoadingStateEffect effect = (AdLoadingStateEffect) create(p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.s(result);

        // The state must hold a non-null Boolean, since null fails on unboxing. Both branches use
        // the key "question_reward_ad", so change them together.
        if ((Boolean) adLoadingState.getValue()) {
            AdTraceLogger.INSTANCE.debug("question_reward_ad", "广告加载中...");
        }
        else AdTraceLogger.INSTANCE.clear("question_reward_ad");

        return I4.A_2.a;
    }

}
