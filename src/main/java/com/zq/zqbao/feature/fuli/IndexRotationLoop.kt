/*
 * Advances a shared index every three seconds, wrapping past the last item, until cancelled.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

private suspend fun indexRotationLoop(
    items: List<*>,
    indexState: MutableIntState
) {
    while (true) {
        delay(3000L)
        indexState.intValue = (indexState.intValue + 1) % items.size
    }
}
