/*
 * Repeatedly asks a banner to fill a FrameLayout container until the container holds a child view.
 * It returns early if there is no container, the banner is hidden, or the measured size has a
 * non-positive side. Otherwise it makes up to four attempts 450 ms apart, and calls onTimeout only
 * when every attempt leaves the container empty.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.delay

private suspend fun BannerAttachRetry(
    token: Long,
    onTimeout: () -> Unit,
    containerState: MutableState<FrameLayout?>,
    visibleState: MutableState<Boolean>,
    bannerSize: MutableState<IntSize>,
    showBanner: State<(FrameLayout) -> Unit>,
) {
    val container = containerState.value ?: return
    if (!visibleState.value) return
    if (bannerSize.value.width <= 0 || bannerSize.value.height <= 0) return
    // If the container leaves the window before an attempt, the loop ends without calling
    // onTimeout.
    repeat(4) { attempt ->
        if (!container.isAttachedToWindow) return
        "阅读页Banner请求展示: token=$token, attempt=${attempt + 1}, size=${bannerSize.value.width}x${bannerSize.value.height}, childCount=${container.childCount}"
        showBanner.value(container)
        delay(450)
        if (container.childCount > 0) {
            "阅读页Banner已挂载: token=$token, attempt=${attempt + 1}, childCount=${container.childCount}"
            return
        }
    }
    "阅读页Banner多次请求后仍无子View: token=$token"
    onTimeout()
}
