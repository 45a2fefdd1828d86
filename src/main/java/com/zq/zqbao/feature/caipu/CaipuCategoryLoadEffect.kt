/*
 * Turns scroll probes of a lazy list, joined with the category UI state through MultiModeFlow mode
 * 0, into loadNextPage calls on the view model.
 */
package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.app.feature.novel.ListScrollProbe
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun CaipuCategoryLoadEffect(
    listState: LazyListState,
    uiStateProvider: State<CaipuCategoryListUiState>,
    viewModel: CaipuListViewModel
) {
    // The effect restarts whenever the list state, state holder or view model instance changes.
    LaunchedEffect(listState, uiStateProvider, viewModel) {
        // distinctUntilChanged makes a page request fire only when the value turns true, not again
        // for each repeated true.
        MultiModeFlow(snapshotFlow(ListScrollProbe(listState, 2)), uiStateProvider, 0)
            .distinctUntilChanged().collect { if (it == true) viewModel.loadNextPage() }
    }
}
