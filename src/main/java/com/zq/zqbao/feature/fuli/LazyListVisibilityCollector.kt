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
                    target.loadMore()
                }
            }
    }
}
