/*
 * Mirrors the reserve screen's reward-video loading flag into the analytics logger's loading
 * indicator each time the block runs. It reads the current FuliReserveUiState from a Compose
 * State, shows the indicator while isRewardVideoLoading is true and hides it otherwise. It never
 * suspends.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReserveAdLoggerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This must hold a FuliReserveUiState, because invokeSuspend casts the value and would throw
     * on any other type.
     */
    public final State adState;

    public ReserveAdLoggerLambda(State state, Continuation continuation) {
        super(2, continuation);
        this.adState = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReserveAdLoggerLambda(this.adState, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((ReserveAdLoggerLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Shows or clears the loading hint while the reward video loads.
        if (((FuliReserveUiState) this.adState.getValue()).isRewardVideoLoading()) {
            // Both calls use the key fuli_reserve_reward_ad. A change to the key in one call must
            // be matched in the other.
            analytics.AnalyticsLogger.INSTANCE.showLoading("fuli_reserve_reward_ad", "广告加载中...");
        } else {
            analytics.AnalyticsLogger.INSTANCE.hideLoading("fuli_reserve_reward_ad");
        }
        return kotlin.Unit.INSTANCE;
    }
}
