/*
 * Draws a full-screen box in backgroundColor and animates content into view over it. The
 * transition state starts hidden and already targets visible, so the enter animation plays once,
 * on first composition.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun FuliRewardDialogOverlay(
    backgroundColor: Color,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // remember keeps this state across recompositions, so a recomposition does not restart the
        // entry animation.
        val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
        // On entry the content fades in from transparent over 220 ms while scaling up from 84
        // percent over 260 ms. On exit it fades out over 180 ms and shrinks to 90 percent with the
        // default scale spec.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(animationSpec = tween(220), initialAlpha = 0.0f) +
                scaleIn(animationSpec = tween(260), initialScale = 0.84f),
            exit = fadeOut(animationSpec = tween(180), targetAlpha = 0.0f) +
                scaleOut(targetScale = 0.9f)
        ) {
            content()
        }
    }
}
