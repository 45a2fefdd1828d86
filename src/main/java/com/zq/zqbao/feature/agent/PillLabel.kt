/*
 * Draws a small label with white centred text and no background of its own, so it depends on
 * whatever is drawn behind it.
 */
package com.zq.zqbao.feature.agent

import app.ui.text.AppText

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
private fun PillLabel(text: String) {
    // The 45 by 16 dp box does not depend on the text length.
    Box(
        modifier = Modifier
            .width(45.dp)
            .height(16.dp),
        contentAlignment = Alignment.Center
    ) {
        AppText(
            text = text,
            style = createTextStyle(10, FontWeight.Normal, 16),
            color = Color.White
        )
    }
}
