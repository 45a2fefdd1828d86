/*
 * Adds each drag delta to a shared offset and calls onThresholdReached once when the absolute
 * total reaches thresholdPx; the Ref holders let a reset such as ResetDragStateAction clear them
 * between gestures.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Accumulate drag delta and trigger one-time action when threshold is crossed.
 */
class DragThresholdHandler(
    private val dragOffset: Ref.FloatRef,
    private val thresholdReached: Ref.BooleanRef,
    private val thresholdPx: Float,
    private val onThresholdReached: () -> Unit
) : (PointerInputChange, Float) -> Unit {
    override operator fun invoke(change: PointerInputChange, dragAmount: Float) {
        dragOffset.element += dragAmount
        // Absolute value lets either direction count: with thresholdPx 40, deltas -25 then -20
        // give -45 and fire; the flag stops repeats until reset.
        if (!thresholdReached.element && abs(dragOffset.element) >= thresholdPx) {
            thresholdReached.element = true
            change.consume()
            onThresholdReached()
        }
    }
}
