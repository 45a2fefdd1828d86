/*
 * Draws the bold label of the bookshelf action button, with the text set by delete mode and the
 * color set by whether any book is selected.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class BookshelfActionLabel(private val deleteMode: Boolean, private val selectedCount: Int) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The color is one of two fixed ARGB values: the first when selectedCount is above zero,
        // the second at zero or below.
        Text(
            if (this.deleteMode) "删除" else "移出书架",
            color = Color(if (this.selectedCount > 0) 4280295456L else 4288256409L),
            fontWeight = FontWeight.Bold
        )
    }
}
