/*
 * Effect result that acts only when disposed, hiding one AdTraceLogger prompt selected by kind.
 */
package com.zq.zqbao.feature.eat;

import androidx.compose.runtime.DisposableEffectResult;

import app.ads.AdTraceLogger;

/**
 * 销毁时关闭对应激励广告的加载提示：0 吃饭、1 答题、其他 睡眠。
 */
public final class RewardAdDisposable implements DisposableEffectResult {

    /** 场景类型 */
    public final int kind;

    public RewardAdDisposable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void dispose() {
        // The keys match the ones passed to show, for example "eat_reward_ad" in RewardAdEffect.
        switch (this.kind) {
            case 0:
                AdTraceLogger.INSTANCE.hide("eat_reward_ad");
                break;
            case 1:
                AdTraceLogger.INSTANCE.hide("question_reward_ad");
                break;
            default:
                AdTraceLogger.INSTANCE.hide("sleep_reward_ad");
                break;
        }
    }

}
