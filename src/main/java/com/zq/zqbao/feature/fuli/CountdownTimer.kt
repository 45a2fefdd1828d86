package com.zq.zqbao.feature.fuli

/**
* Counts remainingSeconds down once per second, starting from the value parsed from countdownText.
*/
class CountdownTimer(
    private val countdownText: String,
    private val remainingSeconds: androidx.compose.runtime.MutableState<Long>
) {
    /**
     * One decrement per second, e.g. "3 seconds" gives three ticks. coerceAtLeast keeps the value
     * from going below 0.
     */
    suspend fun start() {
        remainingSeconds.value = parseRemainingSeconds(countdownText)
        while (remainingSeconds.value > 0L) {
            kotlinx.coroutines.delay(1000)
            remainingSeconds.value = (remainingSeconds.value - 1L).coerceAtLeast(0L)
        }
    }
}
