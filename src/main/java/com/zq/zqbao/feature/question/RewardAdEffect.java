/*
 * Coroutine effect that starts a rewarded ad when the playing state is true and an Activity
 * exists. It first makes sure a pending reward is saved, clears the reward-done state, and pauses
 * background music if that is enabled. It then hands the ad helper a reward callback and a dismiss
 * callback; in every other case it does nothing.
 */
package com.zq.zqbao.feature.question;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import android.app.Activity;

import androidx.compose.runtime.State;

import app.ads.GroMoreAdManager;

import com.zq.zqbao.feature.fuli.SwitchLambda;

import kotlin.jvm.functions.Function2;

/**
 * 显示广告
 */
public final class RewardAdEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Activity activity;
    public final QuestionViewModel viewModel;
    public final State isPlayingState;

    public RewardAdEffect(Activity activity, QuestionViewModel viewModel, State isPlayingState, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.viewModel = viewModel;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RewardAdEffect(activity, viewModel, isPlayingState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RewardAdEffect effect = (RewardAdEffect) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        if ((Boolean) isPlayingState.getValue()) {

            Activity activity = this.activity;

            // With no Activity the ad cannot be shown, so every step below is skipped, including
            // saving the pending reward.
            if (activity != null) {

                // 没有待领取奖励键时先保存
                String pendingKey = viewModel.getPendingRewardKey();
                // isBlank counts whitespace-only keys such as "  " as missing, so a reward is
                // saved in that case as well as for null or empty keys.
                if (pendingKey == null || StringsKt.isBlank(pendingKey)) {
                    viewModel.savePendingReward();
                }

                // 设置 isPlaying = false
                viewModel.getRewardDoneState().setValue(Boolean.FALSE);

                // 正在播放时向音乐服务发送暂停 action
                if (viewModel.getPrefs().isBgMusicEnabled()) {
                                viewModel.sendMusicAction("com.zq.zqbao.media.ACTION_PAUSE");
                }

                // The reward and dismiss callbacks are built right before the call, after the
                // state and music changes above, so those changes are already in place when the ad
                // starts.
                RewardAdCallback rewardCallback = new RewardAdCallback(viewModel, 0);
                SwitchLambda dismissCallback = new SwitchLambda(viewModel, 2);

                viewModel.getAdvHelper().showRewardedAd(
                        activity,
                        rewardCallback,
                        (kotlin.jvm.functions.Function1) dismissCallback,
                        null
                );
            }
        }

        return Unit.INSTANCE;
    }
}
