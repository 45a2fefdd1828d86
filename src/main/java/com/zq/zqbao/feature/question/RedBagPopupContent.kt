/*
 * Shows the red-envelope popup over a full-screen 60%-opaque black scrim and animates it in once
 * when first composed. The content comes from RedBagVisibleContent, which receives all parameters
 * unchanged.
 */
package com.zq.zqbao.feature.question

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun RedBagPopupContent(
    isAdShown: Boolean,
    isClaimed: Boolean,
    coinAmount: Long?,
    onBoxClick: () -> Unit,
    onWatchAd: () -> Unit,
    onGiveUp: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000)),
        contentAlignment = Alignment.TopStart
    ) {
        // A 220ms fade and a 260ms scale-up from 84% run together, so the scale finishes slightly
        // after the fade.
        val enter = fadeIn(
            animationSpec = tween(220),
            initialAlpha = 0f,
        ).plus(
            scaleIn(
                animationSpec = tween(260),
                initialScale = 0.84f,
            )
        )

        // Fades over 180ms while shrinking to 90% with the default scale spec.
        val exit = fadeOut(
            animationSpec = tween(180),
            targetAlpha = 0f,
        ).plus(
            scaleOut(
                targetScale = 0.90f,
            )
        )
        // Starting at false with target true makes AnimatedVisibility play the enter animation on
        // first composition; remember keeps this state, so recomposing with new parameters does
        // not replay it.
        val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
        AnimatedVisibility(
            visibleState = visibleState,
            enter = enter,
            exit = exit,
        ) {
            RedBagVisibleContent(
                isAdShown = isAdShown,
                isClaimed = isClaimed,
                coinAmount = coinAmount,
                onBoxClick = onBoxClick,
                onWatchAd = onWatchAd,
                onGiveUp = onGiveUp,
            )
        }
    }
}
