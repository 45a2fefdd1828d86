/*
 * Sets visibleState: true at once while isLoading; otherwise false, then true after delayMillis,
 * or true at once when delayMillis is zero.
 */
package com.zq.zqbao.feature.question

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun updateDelayedVisibility(
    isLoading: Boolean,
    delayMillis: Long,
    visibleState: MutableState<Boolean>
) {

    if (isLoading) {

        visibleState.value = true

        return

    }

    // A cancelled delay leaves the flag false, because the final assignment never runs.
    if (delayMillis == 0L) {

        visibleState.value = true

    } else {

        visibleState.value = false

        delay(delayMillis)

        visibleState.value = true

    }

}
