/*
 * Gives a tappable hotspot press feedback without a ripple. One interaction source yields the
 * pressed state, which drives animated scale and alpha in a graphics layer wrapped around the
 * click handler.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

@Composable
internal fun Modifier.luckyHotspotClickable(
    enabled: Boolean,
    onClick: () -> Unit
): Modifier = composed {
    // Remembered so that clickable below reports presses to the same source the pressed state is
    // read from; separate sources would leave pressed always false.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Shrinks to 96% only while enabled and pressed, so a disabled hotspot never scales.
    val scale by animateFloatAsState(
        targetValue = if (enabled && pressed) 0.96f else 1f,
        animationSpec = tween(durationMillis = 120),
        label = "lucky_hotspot_scale"
    )
    // Disabled wins over pressed: a disabled hotspot stays at 0.65 even when touched, pressed
    // gives 0.9, otherwise fully opaque.
    val alpha by animateFloatAsState(
        targetValue = when {
            !enabled -> 0.65f
            pressed -> 0.9f
            else -> 1f
        },
        animationSpec = tween(durationMillis = 120),
        label = "lucky_hotspot_alpha"
    )

    // With no indication, these animations are the only visual press feedback.
    this
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
            this.alpha = alpha
        }
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
}
