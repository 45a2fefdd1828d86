/*
 * Drives an Animatable through an endless pulse of two quick rises and falls, then a pause, until
 * the calling coroutine is cancelled.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PulseAnimationJob(
    private val animatable: Animatable<Float, AnimationVector1D>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        animatable.snapTo(0f)
        while (true) {
            // Each loop is two pulses of 380 ms up and 260 ms down, which is 1280 ms, plus a 720
            // ms rest, so 2000 ms in all.
            repeat(2) {
                animatable.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(380, easing = LinearEasing),
                )
                animatable.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(260, easing = LinearEasing),
                )
            }
            delay(720)
        }
    }
}
