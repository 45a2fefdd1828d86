/*
 * Draws a centered empty-state screen: a grey message above a yellow rounded button whose click
 * goes straight to the caller's onClick.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun EmptyStateContent(text: String, onClick: () -> Unit, textColor: Long) {
    // Fills the parent and centers both children on each axis; the 36dp side padding keeps the
    // message off the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 36.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message color is fixed; only the button label takes the caller's color.
        Text(
            text = text,
            color = Color(0xFFC2C2C2),  // 灰色文字
            fontSize = 14.sp
        )
        Spacer(Modifier.height(22.dp))
        val neonColors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFFFFD765)  // 黄色背景
        )
        // The button spans 78% of the padded width, and a 28dp corner on a 38dp-high button rounds
        // its ends fully.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth(0.78f)
                .height(38.dp),
            shape = RoundedCornerShape(28.dp),
            colors = neonColors) {
            // Color(Long) reads textColor as 0xAARRGGBB, so 0xFF000000 gives opaque black.
            ButtonLabelContent(Color(textColor))
        }
    }
}
