/*
 * Mirrors a View's window attachment into a Compose MutableState, setting it true on attach and
 * false on detach, so composables can react to whether the container is currently in a window.
 */
package com.app.feature.novel

import android.view.View
import androidx.compose.runtime.MutableState

internal class BannerAttachListener(
    private val attachedState: MutableState<Boolean>,
    private val token: Long,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        attachedState.value = true
        "阅读页Banner容器已attach: token=$token"
    }

    override fun onViewDetachedFromWindow(v: View) {
        attachedState.value = false
        "阅读页Banner容器已detach: token=$token"
    }
}
