/*
 * Attaches progress-bar drag detection in one of two modes chosen by mode. Mode 0 detects vertical
 * drags and reports a 0..1 fraction through updateProgressFromDrag, both at drag start and on
 * every move. Any other mode detects horizontal drags: a shared float and boolean are reset at
 * start, end and cancel, and a threshold handler uses them to call a no-argument callback.
 * dragCallback must have the function type that its mode casts it to.
 */
package com.app.feature.novel

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zq.zqbao.feature.agent.DragThresholdHandler
import com.zq.zqbao.feature.agent.ResetDragStateAction
import kotlin.jvm.internal.Ref

class ProgressBarDragHandler(
    private val thumbWidth: Float,
    private val dragCallback: Function<*>,
    private val mode: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            0 -> {
                // The cast is unchecked, so a callback of the wrong type fails only when it is
                // invoked.
                val onProgress = dragCallback as (Float) -> Unit
                detectVerticalDragGestures(
                    onDragStart = PointerOffsetHandler(this, thumbWidth, onProgress) as (androidx.compose.ui.geometry.Offset) -> Unit,
                    onVerticalDrag = HorizontalDragProgressListener(this, thumbWidth, onProgress),
                )
            }
            else -> {
                // Ref holders give the reset actions and the threshold handler one shared mutable
                // float and boolean for the whole detection run.
                val modifier = Ref.FloatRef()
                val modifier2 = Ref.BooleanRef()
                detectHorizontalDragGestures(
                    onDragStart = { ResetDragStateAction(modifier, modifier2)() },
                    onDragEnd = ResetDragStateAction(modifier, modifier2),
                    onDragCancel = ResetDragStateAction(modifier, modifier2),
                    onHorizontalDrag = DragThresholdHandler(modifier, modifier2, thumbWidth, dragCallback as () -> Unit),
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateProgressFromDrag(
            scope: PointerInputScope,
            thumbWidth: Float,
            onProgress: (Float) -> Unit,
            x: Float,
        ) {
            // The usable track is the view height minus the thumb, clamped at 0 for views smaller
            // than the thumb.
            var trackHeight = scope.size.height.toFloat() - thumbWidth
            if (trackHeight < 0f) {
                trackHeight = 0f
            }
            // The thumb centre is mapped onto the track. Example: height 200 and thumb 20 give a
            // track of 180; y = 110 yields (110 − 10) / 180 ≈ 0.56, and y = 5 gives a negative
            // value that is clamped to 0.
            onProgress(
                if (trackHeight > 0f) {
                    ((x - thumbWidth / 2f) / trackHeight).coerceIn(0f, 1.0f)
                } else {
                    // A zero-length track reports 0, which avoids dividing by zero.
                    0f
                },
            )
        }
    }
}
