/*
 * Renders one pager page of a ranking preview from groups of books that are already split per
 * page. Each group is laid out in two equal-width columns, and clicks pass straight through to
 * onItemClick.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class RankingPreviewPage(
    private val groups: List<List<NovelBook>>,
    private val onItemClick: (NovelBook) -> Unit,
) {
    // Each page shows six books: ranks 1-3 in the left column, 4-6 in the right one.
    @Composable
    fun PagerScope.Content(page: Int) {
        // A page index with no matching group yields an empty list, so the page shows two empty
        // columns instead of throwing.
        val group = groups.getOrNull(page).orEmpty()
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                // Ranks continue across pages: on page 2, index 0 gets 2 * 6 + 0 + 1 = 13.
                group.take(3).forEachIndexed { i, book ->
                    RankingPreviewItem(page * 6 + i + 1, book, onItemClick)
                }
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                // Only the fourth to sixth books are shown, so any book past six in a group is
                // never rendered.
                group.drop(3).take(3).forEachIndexed { i, book ->
                    RankingPreviewItem(page * 6 + i + 4, book, onItemClick)
                }
            }
        }
    }
}
