package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun FuliToastAutoDismiss(
    durationMs: Long,
    onDismiss: () -> Unit,
    visible: MutableState<Boolean>
) {
    // A positive duration shows the toast and dismisses it after that duration; otherwise a visible
    // toast is dismissed after one second.
    if (durationMs > 0L) {
        visible.value = true
        delay(durationMs)
        onDismiss()
    } else if (visible.value) {
        delay(1000L)
        onDismiss()
    }
}
