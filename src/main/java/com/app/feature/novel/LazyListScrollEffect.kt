/*
 * Turns reads of a LazyListState into a flow with snapshotFlow and passes each value to a
 * collector that also holds the UI state and page callback.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.LazyListScrollEffect(
    listState: LazyListState,
    scrollState: NovelRemoteUiState,
    onPageChanged: () -> Unit
) {
    val snapshotFlow = snapshotFlow(ListScrollProbe(listState, 1))
    val collector = app.di.DispatchingCollector(3, scrollState, onPageChanged)
    // This suspends until the calling coroutine is cancelled, because snapshotFlow never completes
    // by itself.
    snapshotFlow.collect(collector)
}
