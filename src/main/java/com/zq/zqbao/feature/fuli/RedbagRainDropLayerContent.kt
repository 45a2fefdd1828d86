/*
 * Draws one frame of a falling red-envelope rain, placing each drop from its spec and the shared
 * rainProgress. The integer part of a drop's fall position counts its cycles, and the fraction
 * sets its height and sideways swing. slotCapturedCycles holds, per drop, the cycle in which it
 * was tapped, which hides that drop and disables its taps only for that cycle.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt

internal class RedbagRainDropLayerContent(
    private val density: Density,
    private val drops: List<RedbagDropSpec>,
    private val rainProgress: Float,
    private val slotCapturedCycles: IntArray,
    private val redPaper: Painter,
    private val goldPaper: Painter,
    private val lishouPaper: Painter,
    private val interactionEnabled: Boolean,
    private val interactionSources: List<MutableInteractionSource>,
    private val onSlotIndexClicked: (RedbagDropSpec, Float, Float) -> Unit
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val widthPx = with(density) { maxWidth.toPx() }
        val heightPx = with(density) { maxHeight.toPx() }
        // slotCapturedCycles and interactionSources are read at each drop's index, so both need at
        // least drops.size entries.
        drops.forEachIndexed { slotIndex, drop ->
            val fallCycles = rainProgress * drop.speed + drop.offset
            val cycle = kotlin.math.floor(fallCycles).toInt()
            val inCycle = fallCycles - kotlin.math.floor(fallCycles)
            val captured = slotCapturedCycles[slotIndex] == cycle
            val tapEnabled = interactionEnabled && !captured
            val sizePx = with(density) { drop.sizeDp.dp.toPx() }
            // The touch box is 16 dp larger than the image, which leaves 8 dp extra on each side.
            val layoutSizePx = with(density) { (drop.sizeDp + 16).dp.toPx() }
            val slotPx = sizePx * 1.35f
            // travel covers the height plus one slot, so y runs from -slotPx at inCycle 0 to
            // heightPx at inCycle 1, entering above the top edge and leaving below the bottom
            // edge.
            val travel = heightPx + slotPx
            // The swing traces one full sine period per cycle, scaled by the width and the drop's
            // swing factor.
            val swing = kotlin.math.sin(
                (drop.phase + inCycle) * 6.2831855f
            ) * widthPx * drop.swing
            val xInRain = (drop.lane * widthPx + swing - sizePx / 2f)
                .coerceIn(-sizePx, widthPx)
            val yInRain = inCycle * travel - slotPx
            // Shifts the larger touch box back by half its extra size so the image sits centred in
            // it.
            val startX = (xInRain - (layoutSizePx - sizePx) / 2f).roundToInt()
            val startY = (yInRain - (layoutSizePx - sizePx) / 2f).roundToInt()
            val hitSize = with(density) { layoutSizePx.toDp() }
            val imageOffsetPx = ((layoutSizePx - sizePx) / 2f).roundToInt()
            val visualSize = drop.sizeDp.dp
            val paper = when (drop.spriteType) {
                0 -> redPaper
                1 -> goldPaper
                else -> lishouPaper
            }
            // 仅在下落周期的 2%–98% 区间内绘制
            if (inCycle in 0.02f..0.98f) {
                // A click stores the current cycle for this slot, which hides the drop until its
                // next cycle, and then reports the drop's centre in pixels.
                Box(
                    modifier = Modifier
                        .offset { IntOffset(startX, startY) }
                        .size(hitSize)
                        .zIndex(if (drop.spriteType == 0) 13f else 12f)
                        .clickable(
                            interactionSource = interactionSources[slotIndex],
                            indication = null,
                            enabled = tapEnabled,
                            onClick = {
                                slotCapturedCycles[slotIndex] = cycle
                                onSlotIndexClicked(drop, xInRain + sizePx / 2f, yInRain + sizePx / 2f)
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = paper,
                        contentDescription = "红包雨红包",
                        modifier = Modifier
                            .offset { IntOffset(imageOffsetPx, imageOffsetPx) }
                            .size(visualSize)
                            .graphicsLayer {
                                // Alpha 0 hides a captured drop while it still keeps its layout
                                // space.
                                alpha = if (captured) 0f else 1f
                            },
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
}
