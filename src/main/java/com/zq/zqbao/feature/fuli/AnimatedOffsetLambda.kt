/*
 * Turns an animated float into a vertical-only offset lambda. The y component follows startX minus
 * the animation's current value, scaled by dpScale.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class AnimatedOffsetLambda(
    private val startX: Int,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val dpScale: Float
) : (Density) -> IntOffset {
    /**
     * The animatable is read on every call, so each invocation gets the current frame. For
     * example, startX 100, value 40 and dpScale 2 give IntOffset(0, 120); x is always 0.
     */
    override fun invoke(density: Density): IntOffset =
        IntOffset(0, ((startX - offsetAnimatable.value) * dpScale).roundToInt())
}
