/*
 * Lays out two full-width clickable text rows in a column, spaced 10 dp apart. Each row passes its
 * tap to one callback: the first to onCameraClick, the second to onAlbumClick. The composable
 * keeps no state of its own, so the caller decides what each choice does and whether the options
 * stay on screen afterwards.
 */
package com.zq.zqbao.feature.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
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
internal fun ImageSourceOptionsContent(
    onCameraClick: () -> Unit,
    onAlbumClick: () -> Unit
) {
    // Both rows use the accentColor value read once here.
    val accent = accentColor
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Because fillMaxWidth comes before clip and clickable, the whole row width is the tap
        // target, not just the text. The 8 dp vertical padding after clickable makes that target
        // taller.
        Text(
            text = "\u76f8\u673a\u62cd\u6444",
            fontSize = 16.sp,
            color = accent,
            fontFamily = AppFonts.fontFamily,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onCameraClick)
                .padding(vertical = 8.dp)
        )
        Text(
            text = "\u4ece\u76f8\u518c\u9009\u62e9",
            fontSize = 16.sp,
            color = accent,
            fontFamily = AppFonts.fontFamily,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onAlbumClick)
                .padding(vertical = 8.dp)
        )
    }
}
