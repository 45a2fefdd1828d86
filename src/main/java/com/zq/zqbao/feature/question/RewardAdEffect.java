package com.zq.zqbao.feature.question;

import android.app.Activity;

import androidx.compose.runtime.State;

import app.ads.GroMoreAdManager;

import com.zq.zqbao.feature.fuli.SwitchLambda;

import kotlin.jvm.functions.Function2;

/**
 * 显示广告
 */
public final class RewardAdEffect extends O4.i implements Function2 {

    public final Activity activity;
    public final HomeViewModel viewModel;
    public final State isPlayingState;

    public RewardAdEffect(Activity activity, HomeViewModel viewModel, State isPlayingState, M4.f completion) {
        super(2, completion);
        this.activity = activity;
        this.viewModel = viewModel;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        return new RewardAdEffect(activity, viewModel, isPlayingState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RewardAdEffect effect = (RewardAdEffect) create(p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.s(result);

        // Nothing happens unless the state holds true and an activity is present. A null state
        // value fails on unboxing.
        if ((Boolean) isPlayingState.getValue()) {

            Activity activity = this.activity;

            if (activity != null) {

                // 没有待领取奖励键时先保存
                String pendingKey = viewModel.pendingRewardKey;
                // Saving comes before isPlaying is cleared and the ad is shown, so the pending
                // reward is in place first.
                if (pendingKey == null || e5.p.V(pendingKey)) {
                    viewModel.savePendingReward();
                }

                // 设置 isPlaying = false
                viewModel.isPlayingFlow.k(null, Boolean.FALSE);

                // 正在播放时向音乐服务发送暂停 action
                if ((Boolean) viewModel.rewardStateFlow.getValue()) {
                    // Pausing depends on rewardStateFlow, not isPlayingFlow, which was just set to
                    // false.
                    viewModel.sendMusicAction("com.zq.zqbao.media.ACTION_PAUSE");
                }

                // Callback variant 0 is used here. ShowRewardAdSuspend uses variant 1 of the same
                // class.
                RewardAdCallback rewardCallback = new RewardAdCallback(viewModel, 0);
                SwitchLambda dismissCallback = new SwitchLambda(viewModel, 2);

                GroMoreAdManager.showRewardVideo(
                        viewModel.advHelper,
                        activity,
                        rewardCallback,
                        dismissCallback,
                        null,
                        8
                );
            }
        }

        return I4.A_2.a;
    }
}
