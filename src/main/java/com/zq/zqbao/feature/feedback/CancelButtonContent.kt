/*
 * Draws a small clickable text label in the shared counterEnoughColor at 15 sp, and tapping it
 * calls the caller's onCancel callback.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

@Composable
internal fun CancelButtonContent(onCancel: () -> Unit) {
    val textSecondary = counterEnoughColor
    val fontSize = 15.sp
    // Modifier order matters here: clip comes before clickable so the press ripple stays inside
    // the 8 dp rounded shape, and padding comes after so the padding is part of the tap area.
    Text(
        text = "\u53d6\u6d88",
        fontSize = fontSize,
        color = textSecondary,
        fontFamily = AppFonts.fontFamily,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onCancel)
            .padding(horizontal = 10.dp, vertical = 6.dp)
    )
}
