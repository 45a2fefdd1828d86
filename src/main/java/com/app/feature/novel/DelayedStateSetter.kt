/*
 * Sets a Boolean Compose state to true after a half-second coroutine delay.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class DelayedStateSetter(
    private val state: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        delay(500L)
        state.value = true
    }
}
