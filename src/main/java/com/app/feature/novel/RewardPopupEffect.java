/*
 * Coroutine body that shows the red-bag reward popup once when enabled. It logs the show event,
 * writes "RedBag" into the shared popup state, then calls onShown. The body never suspends: invoke
 * builds a fresh copy bound to the continuation and runs it straight through.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class RewardPopupEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final Function4 logEvent;
    public final NovelRewardPopupConfig config;
    public final Function0 onShown;
    public final MutableState popupState;

    public RewardPopupEffect(boolean enabled, Function4 logEvent, NovelRewardPopupConfig config, Function0 onShown, MutableState popupState, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.logEvent = logEvent;
        this.config = config;
        this.onShown = onShown;
        this.popupState = popupState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function0 onShown = this.onShown;
        MutableState popupState = this.popupState;
        return new RewardPopupEffect(this.enabled, this.logEvent, this.config, onShown, popupState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The result of invokeSuspend is not returned; Unit is returned because the body completes
        // without suspending.
        RewardPopupEffect rewardPopupEffect = (RewardPopupEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        rewardPopupEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any side effect runs.
        ResultKt.throwOnFailure(result);
        Unit unit = Unit.INSTANCE;
        // When the popup is disabled nothing is logged, the state is left unchanged and onShown is
        // not called.
        if (this.enabled) {
            this.logEvent.invoke("redbag", "reward_popup_show", "auto_app_entry", "isReviewMode=" + this.config.isReviewMode);
            MutableState popupState = this.popupState;
            List list = NovelScreensKt.COIN_BURST_KEYFRAMES;
            // The popup state is set before onShown runs, so the callback sees the popup already
            // marked as shown.
            popupState.setValue("RedBag");
            this.onShown.invoke();
        }
        return unit;
    }
}
