/*
 * Draws a fixed-height explanation box with a one-line label above the explanation text. The text
 * is trimmed and falls back to a placeholder when it is blank. Every size (height, corner radius,
 * padding, font size, line height) is multiplied by scale. The column scrolls vertically, so
 * longer text stays reachable inside the fixed height.
 */
package com.zq.zqbao.feature.question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppText
import app.theme.AppFonts

@Composable
internal fun QuestionExplanationCard(
    explanation: String,
    scale: Float,
    modifier: Modifier
) {
    // Trimming comes first, so text made only of whitespace also gets the placeholder.
    val explanationText =
        explanation
            .trim()
            .ifBlank { "暂无注释" }

    val verticalScrollState =
        rememberScrollState()

    // Order matters here. The background comes before padding, so the colour fills the whole
    // 62×scale box. verticalScroll comes after padding, so content scrolls inside the inset. With
    // scale 1.5 the box is 93 dp tall with 15 dp corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height((62f * scale).dp)
            .background(
                color = Color(0xFFC2CCA9),
                shape = RoundedCornerShape(10f.dp * scale)
            )
            .padding(
                horizontal = 14f.dp * scale,
                vertical = 6f.dp * scale
            )
            .verticalScroll(verticalScrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppText(
            text = "注释：",
            style = TextStyle(
                fontFamily = AppFonts.fontFamily,
                fontSize = 12f.sp * scale,
                lineHeight = 16f.sp * scale
            ),
            color = Color(0xFF5D500A),
            maxLines = 1
        )

        // A zero-height spacer adds no gap between the label and the text.
        Spacer(
            modifier = Modifier.height(0.dp)
        )

        // No maxLines here, so the explanation wraps and relies on the column's scroll.
        AppText(
            text = explanationText,
            style = TextStyle(
                fontFamily = AppFonts.fontFamily,
                fontSize = 12f.sp * scale,
                lineHeight = 16f.sp * scale
            ),
            color = Color(0xFF5D500A)
        )
    }
}
