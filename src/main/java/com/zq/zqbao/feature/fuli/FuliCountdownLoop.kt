/*
 * Runs the red bag rain intro as a 3, 2, 1 countdown in the Countdown phase, one second per step.
 * It then switches to Playing with 30 seconds (30000 ms) remaining and passes that duration to
 * startCountdown.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class FuliCountdownLoop(
    private val viewModel: RedBagRainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        for (seconds in 3 downTo 1) {
            viewModel.updateState {
                it.copy(phase = RainPhase.Countdown, introCountdown = seconds)
            }
            delay(1000L)
        }
        val gameDurationSeconds = 30
        viewModel.updateState {
            it.copy(
                phase = RainPhase.Playing,
                remainingSeconds = gameDurationSeconds,
                remainingMillis = gameDurationSeconds * 1000L,
            )
        }
        // The Playing state and remaining time are set before the timer starts, so both begin at
        // the full duration.
        viewModel.startCountdown(gameDurationSeconds * 1000L)
    }
}
