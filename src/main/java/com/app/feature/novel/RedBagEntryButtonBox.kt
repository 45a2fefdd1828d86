/*
 * Draws the red-bag entry button inside a BoxWithConstraints in three layers. A full-size canvas
 * is painted by ProgressRingDrawer with the given color and gradient start. The red-bag image is
 * drawn above it, shifted by offsetX and offsetY. An orange pill labelled 立即领取 sits at the bottom
 * center on top of both. The pill's size and offset come from the parent's maxWidth, so the button
 * scales with its container.
 */
package com.app.feature.novel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendano.ysmfxs.R
import androidx.compose.ui.draw.clip

/**
 * 红包入口按钮 Box Lambda
 *
 * 渲染按钮主体：
 * 1. 铺满的背景画布，由 [ProgressRingDrawer] 绘制
 * 2. 红包图片（带图层变换）
 * 3. 底部橙色胶囊按钮："立即领取"
 */
internal class RedBagEntryButtonBox(
    private val colorArgb: Long,
    private val gradientStart: Float,
    private val offsetX: Float,
    private val offsetY: Float,
) {

    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        // All three pill sizes scale from maxWidth. For a 100.dp container the pill is 112.dp wide
        // and 42.dp tall, and it is pushed 19.dp down, so it is wider than the container and
        // spills past its bottom edge.
        val buttonWidth = scope.maxWidth * 1.12f
        val buttonHeight = scope.maxWidth * 0.42f
        val buttonOffsetY = scope.maxWidth * 0.19f
        // The canvas is emitted first, so the image and the pill draw over the ring.
        Canvas(Modifier.fillMaxSize()) {
            ProgressRingDrawer(Color(colorArgb.toULong()), gradientStart)(this)
        }
        // The graphicsLayer translation moves only the drawn image, in pixels, without changing
        // its layout bounds, so the pill below keeps its position.
        Image(
            painter = painterResource(R.mipmap.redbag2),
            contentDescription = "立即领取",
            modifier = Modifier
                .graphicsLayer { this.translationX = offsetX; this.translationY = offsetY }
                .fillMaxSize()
                .padding(2.dp)
        )
        // 按钮贴底居中，并向下偏移出容器
        val btnModifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
            .offset(y = buttonOffsetY)
            .width(buttonWidth)
            .height(buttonHeight)
        // Clip comes before background so that the orange fill takes the rounded shape. A 100.dp
        // corner is clamped to half the height, which gives full semicircular ends. The border
        // repeats the same shape so its outline matches.
        Box(
            modifier = btnModifier.clip(RoundedCornerShape(100.dp))
                .background(Color(0xFFFF6707))
                .border(
                    width = 1.dp,
                    color = Color(0xFFFF9A4A),
                    shape = RoundedCornerShape(100.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text("立即领取", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}
