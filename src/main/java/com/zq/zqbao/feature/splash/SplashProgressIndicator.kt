/*
 * Draws a horizontal progress bar whose red fill length and coin-shaped knob position both scale
 * with progressFraction against the parent's maximum width. The class only stores the fraction.
 * Its invoke extension must run inside a BoxWithConstraints, which supplies maxWidth and align.
 * Both boxes anchor to the container's center-start, and the fill is declared before the knob so
 * the knob paints on top.
 */
package com.zq.zqbao.feature.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

/**
 * File: SplashProgressIndicator.kt
 * Description: Progress track with a coin-style knob used on the splash overlay.
 */
class SplashProgressIndicator(
    val progressFraction: Float,
) {
    /**
     * At fraction 0 the fill has zero width and the knob sits at the left edge; at 1 the fill
     * spans maxWidth and the knob's right edge meets the container's right edge.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // 中文说明：滑块和轨道的位移都依赖容器最大宽度计算。
        val progressWidth = maxWidth * progressFraction
        val knobSize = 24.dp
        // Subtracting knobSize keeps the whole knob inside the container; with maxWidth 300.dp and
        // fraction 0.5, the offset is (300 - 24) * 0.5 = 138.dp, so the knob's center sits at
        // 150.dp, the fill's end.
        val knobOffset = (maxWidth - knobSize) * progressFraction

        // The 999.dp corner radius exceeds half the 9.dp height, so both ends are fully rounded.
        Box(
            modifier =
                Modifier
                    .align(Alignment.CenterStart)
                    .width(progressWidth)
                    .height(9.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color(0xFFFF2525)),
        )

        // With a single argument, offset shifts only x, so the knob stays vertically centered by
        // the CenterStart alignment.
        Box(
            modifier =
                Modifier
                    .align(Alignment.CenterStart)
                    .offset(knobOffset)
                    .size(knobSize)
                    .clip(CircleShape)
                    .background(Color(0xFFFFE159)),
            contentAlignment = Alignment.Center,
        ) {
            // An 18.dp disc centered in the 24.dp knob leaves a 3.dp yellow ring around the orange
            // face.
            Box(
                modifier =
                    Modifier
                        .size(18.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFFBB11B)),
                contentAlignment = Alignment.Center,
            ) {
                // Setting lineHeight equal to fontSize keeps the text box tight, so the symbol
                // centers within the 18.dp disc.
                Text(
                    text = "¥",
                    color = Color(0xFFFBE945),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = AppFonts.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 10.sp,
                )
            }
        }
    }
}
