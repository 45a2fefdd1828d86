/*
 * Scope-bound wrappers around a content lambda: two pass it through unchanged, and one provides a
 * width-based font scale to it.
 */
package com.zq.zqbao.feature.food

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.zq.zqbao.feature.fuli.LocalFuliFontScale

@Composable
fun BoxWithConstraintsScope.OverlayScrimContent(content: @Composable () -> Unit) {
    content()
}

@Composable
fun AnimatedVisibilityScope.RewardCenterDialogContent(content: @Composable () -> Unit) {
    content()
}

/**
 * With maxWidth 750dp the scale is 2. A zero width gives 0, which fails the check and falls back
 * to 1.
 */
@Composable
fun BoxWithConstraintsScope.WidthScaledPageContent(content: @Composable () -> Unit) {
    // 以 375dp 设计宽度为基准的缩放比例，无效时回退为 1
    val scale = (maxWidth.value / 375f).takeIf { it > 0f } ?: 1f
    CompositionLocalProvider(LocalFuliFontScale provides scale) {
        content()
    }
}
