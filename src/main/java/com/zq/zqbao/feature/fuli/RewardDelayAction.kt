/*
 * Reveals a control after a pause: hides visibleState, waits delayMillis, then shows it; if
 * immediate is set or the delay is 0, it shows the control at once.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class RewardDelayAction(
    private val immediate: Boolean,
    private val delayMillis: Long,
    private val visibleState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (immediate || delayMillis == 0L) {
            visibleState.value = true
            return
        }
        visibleState.value = false
        delay(delayMillis)
        visibleState.value = true
    }
}
