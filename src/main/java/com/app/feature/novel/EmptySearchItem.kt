/*
 * Shows a centered, full-width message that no works match the search and suggests another
 * keyword, for use as an item inside a lazy list.
 */
package com.app.feature.novel

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object EmptySearchItem {
    @Composable
    fun LazyItemScope.Content() {
        // The text color is built from NovelColors.colorSecondary converted to ULong, and 36 dp of
        // vertical padding gives the message room.
        Text(
            text = "暂无匹配作品，换个关键词试试",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 36.dp),
            color = Color(NovelColors.colorSecondary.toULong()),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
