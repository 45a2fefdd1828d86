/*
 * Adds one lazy-list item holding the ranking carousel for results and hot searches, with 18dp top
 * padding. Clicked values are cast to NovelBook for onOpen.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun LazyListScope.NovelSearchResultsItem(
    items: List<NovelBook>,
    hotSearches: List<String>,
    onOpen: (NovelBook) -> Unit
) {
    item {
        searchRankingCarousel(items, hotSearches, { onOpen(it as NovelBook) }, Modifier.padding(top = 18.dp))
    }
}
