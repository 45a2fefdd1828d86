package com.zq.zqbao.feature.question;

import android.app.Activity;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * 显示插屏广告
 */
public final class StopAudioEffect extends O4.i implements Function2 {

    public final Activity activity;
    public final HomeViewModel viewModel;
    public final State isPlayingState;

    public StopAudioEffect(Activity activity, HomeViewModel viewModel, State isPlayingState, M4.f completion) {
        super(2, completion);
        this.activity = activity;
        this.viewModel = viewModel;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        return new StopAudioEffect(activity, viewModel, isPlayingState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        StopAudioEffect effect = (StopAudioEffect) create(p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * 状态为 true 且 Activity 存在时，重置 audioPlaying 并显示插屏广告。
     */
    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.s(result);
        // The state must hold a non-null Boolean. A false value or a null activity skips both
        // steps.
        if ((Boolean) isPlayingState.getValue()) {
            Activity activity = this.activity;
            if (activity != null) {
                // 设置 audioPlaying = false
                viewModel.audioPlayingFlow.k(null, Boolean.FALSE);

                // audioPlaying is cleared before the interstitial is shown. The two null arguments
                // are passed through as they are.
                viewModel.advHelper.showInterstitial(activity, null, null);
            }
        }

        return I4.A_2.a;
    }

}
