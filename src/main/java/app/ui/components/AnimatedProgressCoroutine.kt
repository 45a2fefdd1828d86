/*
 * Drives a progress Animatable through four eased stages, to 0.34, 0.72, 0.90 and 0.95, taking
 * 4640 ms in all. It then suspends forever, so the bar holds at 0.95 until the caller's coroutine
 * is cancelled.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * Each animateTo suspends until its stage ends, so stages run in order. The first stage starts
 * from whatever value the Animatable holds.
 */
suspend fun AnimatedProgressCoroutine(progressAnim: Animatable<Float, AnimationVector1D>) {
    progressAnim.animateTo(
        targetValue = 0.34f,
        animationSpec = tween(520, easing = FastOutSlowInEasing)
    )
    progressAnim.animateTo(
        targetValue = 0.72f,
        animationSpec = tween(1500, easing = FastOutSlowInEasing)
    )
    progressAnim.animateTo(
        targetValue = 0.90f,
        animationSpec = tween(1800, easing = FastOutSlowInEasing)
    )
    progressAnim.animateTo(
        targetValue = 0.95f,
        animationSpec = tween(820, easing = FastOutSlowInEasing)
    )
    // Never returns on its own; only cancellation ends it.
    while (true) {
        delay(1000)
    }
}
