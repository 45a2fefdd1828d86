/*
 * Draws a full-screen tinted layer that calls onDismiss when tapped and places content at the
 * bottom centre. The content sits inside an AnimatedVisibility with fade and vertical slide
 * transitions.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 奖励 Sheet 遮罩：点击遮罩调用 [onDismiss]；[content] 底部居中，淡入+上滑进入、淡出+下滑退出。
 */
@Composable
fun RewardBottomSheetOverlay(
    backgroundColor: Color,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .noRippleClickable(onDismiss),
        contentAlignment = Alignment.TopStart,
    ) {
        AnimatedVisibility(
            visible = true,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(tween(180)) +
                slideInVertically(tween(240), initialOffsetY = { it / 18 }),
            exit = fadeOut(tween(120)) +
                slideOutVertically(tween(180), targetOffsetY = { it / 18 }),
        ) { content() }
    }
}
