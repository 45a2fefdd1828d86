/*
 * Counts the next-round countdown in dayState down by one each second while the day stays
 * completed, resets the flip cards after it reaches zero, and clears the view model's countdownJob
 * when the loop ends.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay

internal class CountdownTicker2(
    private val viewModel: FuliViewModel,
) {
    suspend fun invoke() {
            while (true) {
                delay(1_000)
                val current = viewModel.dayState.value
                if (!current.completed || current.nextRoundRemainingSeconds <= 0L) {
                    break
                }
                val next = (current.nextRoundRemainingSeconds - 1).coerceAtLeast(0L)
                // When the count goes from 1 to 0, the tick publishes 0, waits one more second,
                // then resets the cards and leaves the loop.
                if (next == 0L) {
                    viewModel.dayState.value = current.copy(
                        nextRoundRemainingSeconds = 0L,
                        updatedAt = System.currentTimeMillis(),
                    )
                    delay(1_000)
                    viewModel.resetFlipCards()
                    break
                }
                viewModel.dayState.value = current.copy(
                    nextRoundRemainingSeconds = next,
                    noNextRoundToday = false,
                    updatedAt = System.currentTimeMillis(),
                )
            }
            viewModel.countdownJob = null
        }
}
