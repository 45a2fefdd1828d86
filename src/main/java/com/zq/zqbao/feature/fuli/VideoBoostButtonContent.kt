/*
 * Draws a fixed white centered label on one line. Its font shrinks from 14 sp toward 7.5 sp in 0.5
 * sp steps until the measured text fits the box width. Width is the only remember key because the
 * text and style never change, so measuring reruns only when the width changes.
 */
package com.zq.zqbao.feature.fuli

import app.theme.AppFonts
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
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
fun BoxWithConstraintsScope.VideoBoostButtonContent(
    density: Density,
    textMeasurer: TextMeasurer,
) {
    val buttonText = "看视频可获得更高收益哦"
    // One pixel is reserved here, and the 0.5 px slack below is added back. The text must
    // therefore measure at most width minus 0.5 px; a 200 px box allows 199.5.
    val availableWidthPx = with(density) { maxWidth.toPx() } - 1f
    val minSp = 7.5f
    val maxSp = 14f
    val stepSp = 0.5f
    val textFontSize =
        remember(availableWidthPx) {
            var currentSp = maxSp
            // The size falls back to 7.5 sp when even that does not fit, and the label is then
            // clipped.
            var resultSp = minSp
            while (currentSp >= minSp) {
                val style =
                    TextStyle(
                        fontSize = currentSp.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.fontFamily,
                    )
                val widthPx =
                    textMeasurer
                        .measure(
                            text = buttonText,
                            style = style,
                            maxLines = 1,
                            softWrap = false,
                            overflow = TextOverflow.Clip,
                        ).size.width
                if (widthPx <= (availableWidthPx + 0.5f)) {
                    resultSp = currentSp
                    break
                }
                currentSp -= stepSp
            }
            resultSp.sp
        }

    Text(
        modifier = Modifier.fillMaxWidth(),
        text = buttonText,
        color = Color.White,
        fontSize = textFontSize,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        maxLines = 1,
        softWrap = false,
        overflow = TextOverflow.Clip,
    )
}
