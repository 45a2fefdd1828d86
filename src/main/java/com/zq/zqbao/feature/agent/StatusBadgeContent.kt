/*
 * Draws a short text label in white, centred in a fixed 31 by 16 dp box, using the style that
 * createTextStyle builds from 10, normal weight and 12.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.text.AppText

class StatusBadgeContent(
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        // The box keeps its fixed size whatever the text length. The label is centred within that
        // area rather than sizing the badge.
        Box(
            modifier = Modifier
                .width(31.dp)
                .height(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            AppText(
                text = text,
                style = createTextStyle(10, FontWeight.Normal, 12),
                color = Color.White,
            )
        }
    }
}
