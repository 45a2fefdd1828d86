/*
 * Detects a horizontal drag that starts within swipeThreshold pixels of the composable's left
 * edge, and fires onSwipeEnd once the drag's net movement passes scrollFactor. The three local
 * flags are shared by the callbacks and reset on start, end and cancel, so each gesture is judged
 * on its own.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Follows one horizontal swipe and calls onSwipeEnd at most once per gesture.
class HorizontalDragHandler(
    private val swipeThreshold: Float,
    private val scrollFactor: Float,
    private val onSwipeEnd: () -> Unit
) : PointerInputEventHandler {

    override suspend operator fun PointerInputScope.invoke() {
        var tracking = false
        var dragDistance = 0f
        var triggered = false
        detectHorizontalDragGestures(
            onDragStart = { offset ->
                tracking = offset.x <= swipeThreshold
                dragDistance = 0f
                triggered = false
            },
            onDragEnd = {
                tracking = false
                dragDistance = 0f
                triggered = false
            },
            onDragCancel = {
                tracking = false
                dragDistance = 0f
                triggered = false
            },
            onHorizontalDrag = { _, dragAmount ->
                if (tracking && !triggered) {
                    dragDistance += dragAmount
                    // Leftward movement lowers the sum, so only net rightward travel counts: with
                    // scrollFactor 40, drags of +30 then +15 reach 45 and fire.
                    if (dragDistance > scrollFactor) {
                        // Set before the callback, so later drag events in the same gesture are
                        // ignored.
                        triggered = true
                        onSwipeEnd()
                    }
                }
            }
        )
    }
}
