/*
 * Compose dispose handler that, when its effect leaves composition, may log one analytics event
 * chosen by variant.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.DisposableEffectResult;

import analytics.AnalyticsLogger;

public final class AdDisposableEffect implements DisposableEffectResult {
    public final int variant;

    public AdDisposableEffect(int variant) {
        this.variant = variant;
    }

    private final void clearReserveSlot() {
    }

    private final void clearRewardSlot() {
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Variants 0 and 2 log nothing, 1 logs the reserve reward ad event, and any other value,
        // such as 3 or -1, logs the reward ad event.
        switch (this.variant) {
            case 0:
            case 2:
                return;
            case 1:
                AnalyticsLogger.INSTANCE.logEvent("fuli_reserve_reward_ad");
                return;
            default:
                AnalyticsLogger.INSTANCE.logEvent("fuli_reward_ad");
                return;
        }
    }
}
