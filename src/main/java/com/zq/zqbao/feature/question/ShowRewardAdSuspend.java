/*
 * Coroutine body that requests a rewarded video for the question flow: it tags the ad helper with
 * the rewarded type, a session id from the view model and the question_reward scene, then loads
 * the video for the stored placement and reward amount with a RewardAdCallback.
 */
package com.zq.zqbao.feature.question;

import app.ads.AdType;
import app.ads.GroMoreAdManager;

import kotlin.jvm.functions.Function2;

/**
 * 显示激励视频广告
 */
public final class ShowRewardAdSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final QuestionViewModel viewModel;
    public final String placement;
    public final int rewardAmount;

    public ShowRewardAdSuspend(QuestionViewModel viewModel, String placement, int rewardAmount, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.placement = placement;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ShowRewardAdSuspend(viewModel, placement, rewardAmount, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke makes a copy with the same placement and amount, bound to the new
        // continuation; the first argument is unused.
        ShowRewardAdSuspend effect = (ShowRewardAdSuspend) create(p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // setAdInfo is called before loadRewardVideo, and buildRewardSessionId is called again on
        // each run, so every run passes a freshly requested id.
        QuestionViewModel viewModel = this.viewModel;

        // 设置广告信息
        viewModel.getAdvHelper().setAdInfo(
                AdType.REWARDED,
                viewModel.buildRewardSessionId(),
                "question_reward"
        );

        // 加载并显示激励视频
        viewModel.getAdvHelper().loadRewardVideo(
                placement,
                rewardAmount,
                new RewardAdCallback(viewModel, 1),
                true,
                null,
                null,
                0
        );

        return kotlin.Unit.INSTANCE;
    }

}
