/*
 * Draws the inside of the bookshelf button in a Row: an 18dp icon, a 6dp gap and bold text. Both
 * the icon and the label follow inBookshelf.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.BookmarkAdded
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class BookshelfButtonContent(
    val inBookshelf: Boolean
) {
    /**
     * As a RowScope extension it can only be called inside a Row's content, such as a material3
     * Button's content lambda.
     */
    @Composable
    fun RowScope.Content() {
        Icon(
            imageVector = if (inBookshelf) Icons.Outlined.BookmarkAdded else Icons.Outlined.Add,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(6.dp))
        // Shows "already on shelf" when inBookshelf is true, otherwise "add to shelf".
        Text(
            text = if (inBookshelf) "已在书架" else "加入书架",
            fontWeight = FontWeight.Bold
        )
    }
}
