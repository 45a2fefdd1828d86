/*
 * Feeds each string from repository.loadMoreSignalsFlow to a ToastMessageSuspend built with the
 * context, and cancels an unfinished call when a newer string arrives.
 */
package com.zq.zqbao.feature.agent

import android.content.Context
import kotlinx.coroutines.flow.collectLatest

class AgentContextRefresher(
    private val repository: AgentWalletDetailViewModel,
    private val context: Context
) {

    suspend fun run() {
        repository.loadMoreSignalsFlow
            .collectLatest(ToastMessageSuspend(context, null) as suspend (String) -> Unit)
    }
}
