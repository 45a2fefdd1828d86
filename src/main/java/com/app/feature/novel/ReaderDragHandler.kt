/*
 * Turns horizontal drag deltas into a clamped offset for the reader. It ignores drags while the
 * reader is locked, busy or covered by an overlay. The raw total lives in a shared FloatRef, and
 * only the clamped value is written to dragOffsetState. Because the raw total is never clamped,
 * dragging past the edge builds up excess that must be undone before the visible offset moves
 * back.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

public class ReaderDragHandler(
    val accumulatedOffset: Ref.FloatRef,
    val pointerScope: PointerInputScope,
    val isLocked: MutableState<Boolean>,
    val isBusy: MutableState<Boolean>,
    val isOverlayShown: MutableState<Boolean>,
    val containerSize: MutableState<IntSize>,
    val dragOffsetState: MutableState<Float?>,
) : Function2<PointerInputChange, Float, Unit> {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        val keyframes = COIN_BURST_KEYFRAMES
        if (!isLocked.value && !isBusy.value && !isOverlayShown.value) {
            change.consume()
            // With a width of 1080 and a total of -1500, the offset shows -1080, while the total
            // stays at -1500.
            accumulatedOffset.element += dragAmount
            val width: Int = containerSize.value.width
            val measuredWidth: Int? = if (width > 0) width else null
            // Fall back to the pointer area's width until the container has been measured
            val limit: Float = (measuredWidth ?: pointerScope.size.width).toFloat()
            dragOffsetState.value = accumulatedOffset.element.coerceIn(-limit, limit)
        }
    }
}
