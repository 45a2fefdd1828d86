/*
 * Callback that starts a view model refresh for the captured ad scene, using the source tag
 * "ad_sdk_rewarded".
 */
package com.zq.zqbao.feature.eat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 以 "ad_sdk_rewarded" 触发 EatViewModel 刷新的回调。
 */
public final class RewardLoadAction implements Function0 {

    /** 分支类型 */
    public final int kind;

    /** 视图模型 */
    public final EatViewModel viewModel;

    public final String adScene;

    public RewardLoadAction(EatViewModel viewModel, String adScene, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.adScene = adScene;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String adScene = this.adScene;
        EatViewModel viewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                // kind 0 launches the reward refresh directly.
                viewModel.launchRewardRefresh(adScene, "ad_sdk_rewarded");
                return unit;
            default:
                // Every other kind resets the state to claimable first and only then launches the
                // makeup refresh, so the refresh starts from that reset state.
                viewModel.resetToClaimable();
                viewModel.launchMakeupRefresh(adScene, "ad_sdk_rewarded");
                return unit;
        }
    }

}
