/*
 * Letterboxes a fixed 375x812 design inside the parent's constraints. One uniform scale keeps the
 * aspect ratio, the canvas is centred, and the background image is stretched to exactly that box.
 * The content lambda is called after the image, so it draws on top in the same full-size Box. It
 * receives the scale for both axes and the centring offsets, so it can place its own elements in
 * design coordinates.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R

@Composable
internal fun BoxWithConstraintsScope.FuliDesignCanvas(
    content: @Composable BoxScope.(scaleX: Float, scaleY: Float, offsetX: Dp, offsetY: Dp) -> Unit
) {
    // Scale the 375x812 design to fit the available space
    val scale = minOf(maxWidth.value / 375f, maxHeight.value / 812f)
    val canvasWidth = (375f * scale).dp
    val canvasHeight = (812f * scale).dp
    // For example, a 400x812 parent gives scale min(1.067, 1) = 1, a 375dp-wide canvas, offsetX
    // 12.5dp and offsetY 0.
    val offsetX = (maxWidth - canvasWidth) / 2f
    val offsetY = (maxHeight - canvasHeight) / 2f

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // 设计稿背景
        Image(
            painter = painterResource(id = R.drawable.bg_fuli_design),
            contentDescription = "幸运大转盘背景",
            modifier = Modifier
                .offset(x = offsetX, y = offsetY)
                .size(canvasWidth, canvasHeight),
            contentScale = ContentScale.FillBounds
        )
        content(scale, scale, offsetX, offsetY)
    }
}
