/*
 * Renders one search-ranking carousel page, passing the same books and onSelect to whichever card
 * kind picks.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class SearchRankingCarouselItem(
    private val kind: Int,
    private val items: List<NovelBook>,
    private val onSelect: (NovelBook) -> Unit,
) : ComposableContent<LazyItemScope> {
    @Composable
    override fun LazyItemScope.Content() {
        // Only 0 selects the book-rank card; any other kind shows the tag card.
        when (kind) {
            0 -> SearchBookRankCardContent(items, Color(0xFFCC5968), onSelect)()
            else -> SearchTagRankCard(items, onSelect)
        }
    }
}
