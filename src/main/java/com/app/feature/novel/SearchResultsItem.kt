/*
 * Places the search ranking carousel in a lazy list item, passing the items, selection and click
 * callback through unchanged and adding only a 28dp top gap.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SearchResultsItem(items: List<Any?>, selectedItems: List<Any?>, onItemClick: (Any?) -> Unit) {
    searchRankingCarousel(
        items, selectedItems, onItemClick,
        Modifier.padding(start = 0.dp, top = 28.dp, end = 0.dp, bottom = 0.dp)
    )
}
