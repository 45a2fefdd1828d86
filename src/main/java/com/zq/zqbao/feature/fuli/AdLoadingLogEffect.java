/*
 * Mirrors a boolean loading state into the analytics logger. Each run reads the state once, then
 * either shows the loading indicator with its message or hides it. Both calls use the same
 * "fuli_reward_ad" key, so a hide matches the earlier show. The body never suspends, so each run
 * finishes in one step and returns Unit. create copies the captured state into a fresh instance
 * for every launch.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.State;

import java.util.List;

import analytics.AnalyticsLogger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdLoadingLogEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State<Boolean> $loading;

    public AdLoadingLogEffect(State<Boolean> state, Continuation continuation) {
        super(2, continuation);
        this.$loading = state;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdLoadingLogEffect(this.$loading, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AdLoadingLogEffect) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows the failure if the coroutine was resumed with one, so nothing is logged after a
        // failed resume.
        ResultKt.throwOnFailure(obj);
        List<Integer> list = FuliScreenKt.REWARD_AMOUNTS;
        // The value is read once at the start of the run, so later changes are picked up only when
        // the effect runs again.
        if (((Boolean) this.$loading.getValue()).booleanValue()) {
            AnalyticsLogger.INSTANCE.showLoading("fuli_reward_ad", "广告加载中...");
        } else {
            AnalyticsLogger.INSTANCE.hideLoading("fuli_reward_ad");
        }
        return Unit.INSTANCE;
    }
}
