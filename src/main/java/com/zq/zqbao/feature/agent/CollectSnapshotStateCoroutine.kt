/*
 * Passes each distinct value of a Compose Boolean state to the view model, suspending until
 * cancelled.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun collectSnapshotStateCoroutine(
    state: State<Boolean>,
    observer: AgentWalletViewModel2,
) {
    snapshotFlow { state.value }
        .collect { observer.onDetailSheetVisibleChanged(it) }
}
