/*
 * Draws a white panel of income records that slides and fades according to values the caller
 * supplies. SleepIncomeContent places a 375-wide box inside the parent BoxScope. The box holds a
 * bold title and a close button at the top, one row per record, and a centered footnote near the
 * bottom. Every size and offset is scaled through dimens.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme.AppFonts

@Composable
internal fun BoxScope.SleepIncomeContent(
    dimens: SleepDesignMetrics,
    offsetY: Float,
    alphaState: State<Float>,
    onClose: () -> Unit,
    records: List<SleepIncomeRecordUiState>
) {
    val fontFamily = AppFonts.fontFamily
    // offsetY and the 240 height are multiplied by dimens.scale, so both are in design units:
    // offsetY 100 at scale 1.5 shifts the panel 150 dp. Alpha is read inside graphicsLayer, so
    // alpha changes only redraw the layer. The two-argument corner shape rounds only the top
    // corners.
    Box(
        modifier = Modifier
            .offset(x = dimens.dp(0), y = dimens.scale.times(offsetY).dp)
            .size(
                dimens.dp(375),dimens.scale.times(240).dp
            )
            .graphicsLayer { alpha = alphaState.value }
            .clip(
                RoundedCornerShape(
                    dimens.dp(20),
                    dimens.dp(20)
                )
            )
            .background(color = Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "收益记录",
            color = DarkGrayColor,
            style = TextStyle(
                fontSize = dimens.sp(16), fontWeight = FontWeight.Bold
            ),
            modifier = Modifier
                .offset(x = dimens.dp(16), y = dimens.dp(19))
        )
        SleepOverlayCloseButton(design = dimens, closeLeft = 325, contentDescription = "关闭收益记录", onClick = onClose)
        // Records are composed in list order with 14-unit gaps inside a fixed 343×112 area that
        // does not scroll. An empty list leaves the area blank.
        Column(
            modifier = Modifier
                .offset(x = dimens.dp(16), y = dimens.dp(55))
                .size(dimens.dp(343), dimens.dp(112)),
            verticalArrangement = Arrangement.spacedBy(dimens.dp(14)),
            horizontalAlignment = Alignment.Start
        ) {
            records.forEach { record ->
                SleepIncomeRecordRow(record, dimens)
            }
        }
        // The 89-wide box starts at x 143, so its center is at 187.5, which is the middle of the
        // 375-wide panel.
        Text(
            text = "只记录7日内收益",
            color = GrayColor,
            style = TextStyle(
                fontSize = dimens.sp(12),
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            ),
            textAlign = TextAlign.Center, fontFamily = fontFamily,
            modifier = Modifier
                .offset(x = dimens.dp(143), y = dimens.dp(209))
                .size(dimens.dp(89), dimens.dp(18))
        )
    }
}
