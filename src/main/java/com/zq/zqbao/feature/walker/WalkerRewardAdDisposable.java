/*
 * Disposal hook that hides the "walker_reward_ad" entry in AdTraceLogger when the effect is
 * disposed.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.runtime.DisposableEffectResult;

import app.ads.AdTraceLogger;

public final class WalkerRewardAdDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
        AdTraceLogger.INSTANCE.hide("walker_reward_ad");
    }
}
