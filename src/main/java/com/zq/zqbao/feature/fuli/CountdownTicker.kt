/*
 * Countdown loop for a red bag rain round, polling every 100 ms from lastShownAt and calling
 * settleRound once when time runs out.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay
import kotlin.math.ceil

/** 倒计时：每 100ms 刷新剩余时间，到时结算本轮。 */
internal suspend fun RedBagRainViewModel.RedbagRainTicker(durationMs: Long) {
    while (true) {
        val elapsed = (System.currentTimeMillis() - lastShownAt).coerceAtLeast(0L)
        val remaining = (durationMs - elapsed).coerceAtLeast(0L)
        // Seconds round up and are capped at 30, so 2,350 ms left shows 3.
        updateState {
            it.copy(
                remainingSeconds = ceil(remaining / 1_000.0).toInt().coerceIn(0, 30),
                remainingMillis = remaining
            )
        }
        if (remaining <= 0L) {
            settleRound()
            return
        }
        delay(100L)
    }
}
