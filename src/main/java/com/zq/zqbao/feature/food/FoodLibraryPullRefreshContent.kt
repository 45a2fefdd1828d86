/*
 * Fills a box with a full-size LazyColumn whose items come from foodRecordsLazyContent. That
 * content is built from the records, UI state, dimensions, search keyword and the click,
 * long-click and refresh callbacks. The caller owns listState, so the scroll position is kept
 * outside this wrapper.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class FoodLibraryPullRefreshContent(
    private val listState: LazyListState,
    private val items: List<FoodRecordListItem>,
    private val state: FoodUiState,
    private val dimens: FoodMetrics,
    private val keyword: String,
    private val onItemClick: (FoodRecordListItem) -> Unit,
    private val onItemLongClick: (FoodRecordListItem) -> Unit,
    private val onRefresh: () -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // The builder is remembered against all seven inputs, so LazyColumn gets a new content
        // lambda only when one changes. Dropping one from the keys would keep showing stale data
        // or calling stale callbacks.
        val content = remember(
            items,
            state,
            dimens,
            keyword,
            onItemClick,
            onItemLongClick,
            onRefresh
        ) {
            foodRecordsLazyContent(
                items = items,
                state = state,
                dimens = dimens,
                keyword = keyword,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick,
                onRefresh = onRefresh
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            content = content
        )
    }
}
