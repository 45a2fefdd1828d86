/*
 * Draws a ranking card with a fixed popular-tags heading and lists each given book as a numbered
 * row that reports clicks through onTagClick.
 */
package com.app.feature.novel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The card does not sort, so ranks follow the order of tags as the caller passes them.
 */
@Composable
fun SearchTagRankCard(
    tags: List<NovelBook>,
    onTagClick: (NovelBook) -> Unit
) {
    // The gradient runs from pale blue at the top to white at 280 pixels down, and below that the
    // background stays white.
    Column(
        modifier = Modifier
            .background(
                Brush.verticalGradient(
                    colors = listOf(Color(0xFFF1F6FF), Color.White),
                    startY = 0f,
                    endY = 280f
                )
            )
            .padding(18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("人气标签榜", color = Color(0xFF5C99CC), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        // With an empty list, only the heading and this gap are drawn.
        Spacer(Modifier.height(16.dp))
        // Ranks are shown starting from 1
        tags.forEachIndexed { index, book ->
            searchRankBookRow(index + 1, book, onTagClick)
        }
    }
}
