/*
 * Draws a white bottom-sheet overlay that lists income records. Every offset and size is given in
 * design units and scaled through WalkerDesignMetrics. The class holds its inputs and exposes a
 * composable invoke on BoxScope, so callers place it inside an existing Box. A title, a close
 * button wired to onClose, a column of rows from WalkerComponents.renderIncomeRecordRow and a
 * centered footer note are placed by absolute offsets from the sheet's top-left corner.
 */
package com.zq.zqbao.feature.walker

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.feature.novel.StyleBlockLambda
import com.zq.zqbao.feature.food.PathShapes
import app.theme.AppFonts

private class WalkerIncomeSheetOverlay(
    private val responsiveSizer: WalkerDesignMetrics,
    private val startOffset: Float,
    private val overlayState: State<WalkerOverlayAnimationUiState>,
    private val onClose: WalkerActionFunction,
    private val incomeItems: List<WalkerIncomeRecordUiState>
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Offset and size fix the sheet's frame, and graphicsLayer then applies the layer block
        // built from overlayState. Clip comes before background so the white fill takes the
        // rounded shape, and only the two top corners are rounded because the bottom ones default
        // to zero. The remember keyed on overlayState keeps one StyleBlockLambda across
        // recompositions and builds a new one only when a different State object is passed.
        Box(
            modifier = PathShapes.scaledOffset(startOffset, responsiveSizer.scale, Modifier, responsiveSizer.tDp(0))
                .size(responsiveSizer.tDp(375), 240.dp * responsiveSizer.scale)
                .graphicsLayer(remember(overlayState) { StyleBlockLambda(overlayState, 22) })
                .clip(RoundedCornerShape(responsiveSizer.tDp(20), responsiveSizer.tDp(20)))
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "收益记录",
                modifier = Modifier.offset(responsiveSizer.tDp(16), responsiveSizer.tDp(19)),
                color = textColor,
                style = TextStyle(
                    fontSize = responsiveSizer.tSp(16),
                    fontWeight = FontWeight.Bold
                )
            )
            WalkerOverlayCloseButton(
                metrics = responsiveSizer,
                leftMetric = 325,
                contentDescription = "关闭收益记录",
                onClick = onClose
            )
            // The column has a fixed 112-unit height and does not scroll. Every entry of
            // incomeItems is emitted with a 14-unit gap between rows, and an empty list leaves
            // this area blank.
            Column(
                modifier = Modifier
                    .offset(responsiveSizer.tDp(16), responsiveSizer.tDp(55))
                    .size(responsiveSizer.tDp(343), responsiveSizer.tDp(112)),
                verticalArrangement = Arrangement.spacedBy(responsiveSizer.tDp(14)),
                horizontalAlignment = Alignment.Start
            ) {
                incomeItems.forEach { item ->
                    WalkerComponents.renderIncomeRecordRow(item, responsiveSizer)
                }
            }
            // The 89-unit box starts at x 143, so its center is at 143 + 44.5 = 187.5, half of the
            // 375-unit sheet width; TextAlign.Center then keeps the note centered.
            Text(
                text = "只记录7日内收益",
                modifier = Modifier
                    .offset(responsiveSizer.tDp(143), responsiveSizer.tDp(209))
                    .size(responsiveSizer.tDp(89), responsiveSizer.tDp(18)),
                color = WalkerComponents.mutedTextColor,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontFamily = AppFonts.fontFamily,
                    fontSize = responsiveSizer.tSp(12),
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
