/*
 * Renders a rounded text button that sets the shared editing flag to true on tap; it never sets
 * the flag back to false.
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
internal fun ContinueEditButton(editingState: MutableState<Boolean>) {
    Text(
        text = "继续编辑",
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable { editingState.value = true }.padding(horizontal = 10.dp, vertical = 6.dp),
        color = Color(0xFF2D3A5E),
        fontFamily = AppFonts.fontFamily,
    )
}
