/*
 * Picks the largest font size at which the text fits on one line within the box's maximum width,
 * then draws it clipped to one line. Sizes are measured with the TextMeasurer from the top size
 * downward in fixed steps. The result is remembered until the text, ratios, weight, width or scale
 * change. The drawn style takes its line height from LocalFuliFontScale, not from the scale
 * argument.
 */
package com.zq.zqbao.feature.fuli

import app.theme.AppFonts
import app.ui.text.AppText
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp

@Composable
fun BoxWithConstraintsScope.FlipCardAutoSizeTextContent(
    density: Density,
    text: String,
    maxFontSizeRatio: Float,
    lineHeightRatio: Float,
    fontWeight: FontWeight,
    scale: Float,
    color: Color,
    textAlign: TextAlign,
    textMeasurer: TextMeasurer,
) {
    val widthPx = with(density) { maxWidth.toPx() }
    val fontSize =
        remember(text, maxFontSizeRatio, 7f, lineHeightRatio, fontWeight, widthPx, scale) {
            val maxFontSizeSp = maxFontSizeRatio * scale
            val minFontSizeSp = 7f * scale
            val lineHeightSp = lineHeightRatio * scale
            // The step is half the scale but never under 0.25 sp. Scale 1 gives 0.5 sp, so a ratio
            // of 14 tries 14, 13.5 … down to 7; scale 0.4 gives 0.25 sp.
            val stepSp = (scale * 0.5f).coerceAtLeast(0.25f)

            var candidate = maxFontSizeSp
            // If no candidate fits, the minimum of 7 × scale is used and the overflow is clipped.
            var resolved = minFontSizeSp
            while (candidate >= minFontSizeSp) {
                val measuredStyle =
                    TextStyle(
                        fontSize = candidate.sp,
                        fontWeight = fontWeight,
                        fontFamily = AppFonts.fontFamily,
                        lineHeight = lineHeightSp.sp,
                    )
                val textWidth =
                    textMeasurer
                        .measure(
                            text = text,
                            style = measuredStyle,
                            maxLines = 1,
                            softWrap = false,
                            overflow = TextOverflow.Clip,
                        ).size.width

                // Half a pixel of slack lets a measured width that rounds just past the limit
                // still count as fitting.
                if (textWidth <= (widthPx + 0.5f)) {
                    resolved = candidate
                    break
                }
                candidate -= stepSp
            }

            resolved.sp
        }

    val textStyle =
        TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = AppFonts.fontFamily,
            lineHeight = (LocalFuliFontScale.current * lineHeightRatio).sp,
        )

    AppText(
        text = text,
        modifier = Modifier.fillMaxSize(),
        style = textStyle,
        color = color,
        textAlign = textAlign,
        maxLines = 1,
        overflow = TextOverflow.Clip,
    )
}
