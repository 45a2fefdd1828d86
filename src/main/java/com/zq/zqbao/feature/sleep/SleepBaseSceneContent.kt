/*
 * Lays out the sleep screen at full size: a background image, a title bar, a right-side action
 * rail, the home content and a caller-supplied overlay, stacked in that order. It first derives a
 * SleepDesignMetrics from the available size against a 375dp design width, and passes it to every
 * child and to the overlay. Click callbacks come from SleepActions, and the home content reads
 * uiState.home.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun SleepBaseScene(
    state: SleepActions,
    uiState: SleepUiState,
    renderOverlay: @Composable BoxScope.(SleepDesignMetrics) -> Unit
) {
    // Worked example: a 750dp by 1600dp area gives a width ratio of 2 and a logical height of 1600
    // / 2 = 800, so metrics becomes (2, 800).
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // 1️⃣ 根据屏幕宽度计算缩放比例（以 375dp 为基准宽度）
        val density = maxWidth / 375.dp
        val horizontalScale = density                                   // 水平方向比例因子
        // Dividing a Dp by the Float ratio yields a Dp, so .value below unwraps it to the raw
        // design-unit number.
        val verticalScale = maxHeight / density                          // 按设计尺寸换算后的逻辑高度

        // 2️⃣ 创建 metrics 对象，供后续布局使用
        val metrics = SleepDesignMetrics(
            horizontalScale,
            verticalScale.value
        )

        // ===== 顶层背景层 =====
        Box(
            modifier = Modifier
                // 背景占满整个 Composable 区域
                .width(maxWidth)
                .height(maxHeight)
                // 顶部居中对齐
                .align(Alignment.TopCenter),
            contentAlignment = Alignment.TopStart
        ) {
            // 背景图像（扩展铺满，不保持宽高比）
            Image(
                painter = painterResource(2131230888),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // 顶部标题栏
            SleepTitleBar(metrics = metrics, onBackClick = state.onBack)
            // 右侧动作栏
            SleepActionRail(metrics = metrics, actions = state)
            // 中部核心内容
            SleepHomeContent(
                homeState = uiState.home,
                metrics = metrics,
                onPrimaryClick = state.onPrimaryAction
            )
            // 由调用方注入的额外 overlay 内容
            renderOverlay(metrics)
        }
    }
}
