package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class SearchRankingCarouselItem(
    private val kind: Int,
    private val items: List<NovelItem>,
    private val onSelect: (NovelItem) -> Unit,
) : ComposableContent<LazyItemScope> {
    @Composable
    override fun LazyItemScope.Content() {
        // Only kind 0 shows the book rank card with a fixed accent colour; every other value shows
        // the tag card.
        when (kind) {
            0 -> SearchBookRankCard(Color(0xFFCC5968), items, onSelect)
            else -> searchTagRankCard(items, onSelect)
        }
    }
}
