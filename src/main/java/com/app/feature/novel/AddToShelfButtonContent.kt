/*
 * Draws the bold label inside the add-to-shelf button's row, picking the added or not-added text
 * from the onShelf flag given at construction.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class AddToShelfButtonContent(private val onShelf: Boolean) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = if (onShelf) "已加入书架" else "加入书架",
            color = Color(4281148952L),
            fontWeight = FontWeight.Bold
        )
    }
}
