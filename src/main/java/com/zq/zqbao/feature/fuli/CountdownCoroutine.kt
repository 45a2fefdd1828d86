/*
 * Counts a Compose state down once a second from the seconds parsed from timeText, clamping at
 * zero and returning when it reaches zero; a non-positive start returns at once without waiting.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class CountdownCoroutine(
    private val timeText: String,
    private val remainingSeconds: MutableState<Long>
) {
    suspend fun run() {
        remainingSeconds.value = parseRemainingSeconds(timeText)
        if (remainingSeconds.value <= 0L) {
            return
        }
        delay(1_000L)
        while (true) {
            var current = remainingSeconds.value
            current--
            if (current < 0)
                current = 0L
            remainingSeconds.value = current
            if (remainingSeconds.value <= 0L) {
                break
            }
            delay(1_000L)
        }
    }
}
