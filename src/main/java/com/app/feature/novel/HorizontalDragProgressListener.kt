/*
 * Movement callback that ProgressBarDragHandler uses for vertical drags: each change is consumed
 * and progress comes from the pointer's absolute y position. The delta is ignored, so the result
 * depends only on where the pointer is now.
 */
package com.app.feature.novel

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

class HorizontalDragProgressListener(
    private val scope: PointerInputScope,
    private val thumbWidth: Float,
    private val onProgress: (Float) -> Unit,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, delta: Float) {
        // Marks the change consumed, so other gesture detectors that check consumption skip this
        // movement.
        change.consume()
        ProgressBarDragHandler.updateProgressFromDrag(
            scope = scope,
            thumbWidth = thumbWidth,
            onProgress = onProgress,
            x = change.position.y,
        )
    }
}
