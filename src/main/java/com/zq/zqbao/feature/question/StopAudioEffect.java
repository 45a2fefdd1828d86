/*
 * Coroutine effect bound to an Activity, a QuestionViewModel and a Boolean state; create copies
 * all three onto a new continuation, and invoke runs that copy straight through, touching the view
 * model's music state and ad helper only under the conditions checked in invokeSuspend.
 */
package com.zq.zqbao.feature.question;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import android.app.Activity;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * 显示插屏广告
 */
public final class StopAudioEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Activity activity;
    public final QuestionViewModel viewModel;
    public final State isPlayingState;

    public StopAudioEffect(Activity activity, QuestionViewModel viewModel, State isPlayingState, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.viewModel = viewModel;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StopAudioEffect(activity, viewModel, isPlayingState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new copy bound to the given continuation runs immediately; the first argument is
        // ignored and Unit is returned.
        StopAudioEffect effect = (StopAudioEffect) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * 状态为 true 且 Activity 存在时，重置 audioPlaying 并显示插屏广告。
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null state value throws NullPointerException on unboxing before any change is made.
        if ((Boolean) isPlayingState.getValue()) {
            Activity activity = this.activity;
            if (activity != null) {
                // 设置 audioPlaying = false
                viewModel.getMusicPlaying().setValue(Boolean.FALSE);

                // The music state is cleared before the ad is requested; both trailing arguments
                // are passed as null.
                viewModel.getAdvHelper().showInterstitial(activity, null, null);
            }
        }

        return Unit.INSTANCE;
    }

}
