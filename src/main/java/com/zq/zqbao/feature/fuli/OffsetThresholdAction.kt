package com.zq.zqbao.feature.fuli

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

/**
 * Records whether the offset's x lies within [threshold], then resets the offset and visibility refs.
 */
internal class OffsetThresholdAction(
    private val withinThreshold: Ref.BooleanRef,
    private val threshold: Float,
    private val offsetRef: Ref.FloatRef,
    private val visibleRef: Ref.BooleanRef,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Inclusive: an x equal to the threshold counts as within. The refs are shared with the
        // creator, who reads these writes.
        withinThreshold.element = offset.x <= threshold
        offsetRef.element = 0f
        visibleRef.element = false
    }

}
