/*
 * Acts as an update callback for a FrameLayout: it stores the layout in shared state and rescales
 * the layout's children to the fixed width and height on each call.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import androidx.compose.runtime.MutableState

class BannerContainerUpdate(
    private val token: Long,
    private val layoutWidth: Int,
    private val layoutHeight: Int,
    private val containerState: MutableState<FrameLayout?>
) : (FrameLayout) -> Unit {

    override fun invoke(layout: FrameLayout) {
        // This is an identity check, so the state is written only when a different layout instance
        // arrives.
        if (containerState.value !== layout) {
            containerState.value = layout
            "阅读页Banner AndroidView创建: token=$token"
        }
        layout.scaleLayoutChildren(
            layoutWidth = layoutWidth,
            layoutHeight = layoutHeight
        )
    }
}
