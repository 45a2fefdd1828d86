package com.zq.zqbao.feature.question;

import app.ads.AdType;
import app.ads.GroMoreAdManager;

import kotlin.jvm.functions.Function2;

/**
 * 显示激励视频广告
 */
public final class ShowRewardAdSuspend extends O4.i implements Function2 {

    public final HomeViewModel viewModel;
    public final String placement;
    public final int rewardAmount;

    public ShowRewardAdSuspend(HomeViewModel viewModel, String placement, int rewardAmount, M4.f completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.placement = placement;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public final M4.f create(Object value, M4.f completion) {
        return new ShowRewardAdSuspend(viewModel, placement, rewardAmount, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ShowRewardAdSuspend effect = (ShowRewardAdSuspend) create(p1, (M4.f) p2);
        I4.A_2 unit = I4.A_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * Runs in order on every call: first set the ad info, then start the rewarded video load with
     * callback variant 1.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.s(result);

        // buildRewardSessionId is called again on each run. placement and rewardAmount pass
        // through unchanged.
        HomeViewModel viewModel = this.viewModel;

        // 设置广告信息
        viewModel.advHelper.setAdInfo(
                AdType.REWARDED,
                viewModel.buildRewardSessionId(),
                "question_reward"
        );

        // 加载并显示激励视频
        GroMoreAdManager.loadRewardVideo(
                viewModel.advHelper,
                placement,
                rewardAmount,
                new RewardAdCallback(viewModel, 1),
                true,
                8
        );

        return I4.A_2.a;
    }

}
