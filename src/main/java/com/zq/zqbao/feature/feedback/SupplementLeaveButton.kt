/*
 * Renders a leave button with the same label, color, shape and padding as LeaveButton and calls
 * onLeave on tap, so the two look and act the same.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppFonts

@Composable
internal fun SupplementLeaveButton(onLeave: () -> Unit) {
    Text(
        text = "离开",
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable { onLeave() }.padding(horizontal = 10.dp, vertical = 6.dp),
        color = Color(0xFFFF7A00),
        fontFamily = AppFonts.fontFamily,
    )
}
