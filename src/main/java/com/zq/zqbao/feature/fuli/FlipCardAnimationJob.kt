/*
 * Restarts a card flip from 0 to 180 at constant speed over 520 ms on each positive tick version;
 * a version of 0 or below skips the flip.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

suspend fun flipCardAnimationJob(
    coinTickVersion: Int,
    rotation: Animatable<Float, AnimationVector1D>,
) {
    if (coinTickVersion <= 0) return
    rotation.snapTo(0f)
    rotation.animateTo(
        targetValue = 180f,
        animationSpec = tween(durationMillis = 520, easing = LinearEasing),
    )
}
