/*
 * Animates the progress value linearly to 1 over 640 ms, then reports the effect's id to the
 * callback.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

private suspend fun animateToEnd(
    scope: Animatable<Float, AnimationVector1D>,
    offset: (Long) -> Unit,
    duration: RedbagHitEffect
) {
    scope.animateTo(
        targetValue = 1f,
        animationSpec = tween(640, easing = LinearEasing)
    )
    // Runs only after animateTo returns, so a cancelled animation never reports the id.
    offset(duration.id)
}
