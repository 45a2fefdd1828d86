package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class LazyListVisibilityCollector(
    private val listState: LazyListState,
    private val visibilityChecker: AccountDetailTabUiState,
    private val target: WithdrawViewModel
) {
    suspend fun run() {
        // This re-evaluates on every layout change. distinctUntilChanged makes loadMore fire once
        // per switch to visible, not on every frame.
        snapshotFlow {
            listState.layoutInfo
        }
            .map { listState.isVisiblePage(visibilityChecker) }
            .distinctUntilChanged()
            .collect { isVisible ->
                if (isVisible) {
                    target.loadMoreCurrentTab()
                }
            }
    }
}

/**
 * True once the last visible item is within two rows of the end of the tab's records: with 20
 * records (lastIndex 19), from row 17 on. Record rows come first in the list, so item indices match
 * record indices. An empty list is never visible to the end.
 */
internal fun LazyListState.isVisiblePage(tab: AccountDetailTabUiState): Boolean {
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
    return tab.records.isNotEmpty() && lastVisibleItem != null && lastVisibleItem.index >= tab.records.lastIndex - 2
}
