/*
 * Nothing happens when no round remains today; a positive delay only marks the overlay visible;
 * otherwise a completed state that is already visible is dismissed one second later.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class DelayedDismissCoroutine(
    private val state: FuliFlipCardState,
    private val delayMillis: Long,
    private val onDismiss: () -> Unit,
    private val visible: MutableState<Boolean>
) {
    suspend fun run() {
        if (state.noNextRoundToday) return
        if (delayMillis > 0L) {
            visible.value = true
            return
        }
        if (state.completed && visible.value) {
            delay(1_000L)
            onDismiss()
        }
    }
}
