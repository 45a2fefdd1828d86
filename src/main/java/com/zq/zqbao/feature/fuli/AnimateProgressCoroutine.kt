/*
 * Animates one progress bar from zero to the sum of its marker fractions, starting later for
 * higher indexes so several bars rise in a wave.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun animateProgressCoroutine(
    animatable: Animatable<Float, AnimationVector1D>,
    index: Int,
    customMarkerFractions: List<Float>,
    animationDurationMs: Int,
    easing: CubicBezierEasing
) {
    animatable.snapTo(0f) // 每次必须从零开始

    if (index > 0) { // 波浪延迟
        delay(index * 70L)
    }

    // With animationDurationMs 10 the tween runs 10*28+760 = 1040 ms, and a bar at index 3 starts
    // 210 ms later than index 0.
    animatable.animateTo(
        targetValue = customMarkerFractions.sum(),
        animationSpec = tween(
            durationMillis = animationDurationMs * 28 + 760,
            easing = easing
        )
    )
}
