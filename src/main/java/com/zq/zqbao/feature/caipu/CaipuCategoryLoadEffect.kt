package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.fendano.ysmfxs.feature.auth.AuthEventCollector
import com.app.feature.novel.ListScrollProbe
import theme.ForwardingCollector

@Composable
fun CaipuCategoryLoadEffect(
    listState: LazyListState,
    uiStateProvider: State<CaipuCategoryListUiState>,
    viewModel: CaipuListViewModel
) {
    // A change to any key cancels the running collection and starts a new one.
    LaunchedEffect(listState, uiStateProvider, viewModel) {
        // Kind 0 passes uiStateProvider to the collector along with the scroll snapshots.
        k5.l.k(
            MultiModeFlow(snapshotFlow(ListScrollProbe(listState, 2)), uiStateProvider, 0)
        ).collect(ForwardingCollector(AuthEventCollector(viewModel, 2), 2))
    }
}
