/*
 * Draws a clickable text label in a fixed dark blue that writes false into the caller's
 * MutableState when tapped. Any composable that reads that state then recomposes.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppFonts

@Composable
private fun ContinueEditButtonContent(editState: MutableState<Boolean>) {
    val accent = Color(0xFF2D3A5E)
    // A tap only ever sets the value to false and never toggles it, so tapping again when the
    // value is already false changes nothing.
    Text(
        text = "\u7ee7\u7eed\u7f16\u8f91",
        color = accent,
        fontFamily = AppFonts.fontFamily,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = { editState.value = false })
            .padding(horizontal = 10.dp, vertical = 6.dp)
    )
}
