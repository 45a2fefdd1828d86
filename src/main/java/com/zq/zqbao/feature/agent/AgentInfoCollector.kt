/*
 * Feeds each string from repository.refreshSignalsFlow to a HandlerToastSuspend built with the
 * context, and cancels an unfinished call when a newer string arrives.
 */
package com.zq.zqbao.feature.agent

import android.content.Context
import kotlinx.coroutines.flow.collectLatest

class AgentInfoCollector(
    private val repository: AgentWalletDetailViewModel,
    private val context: Context
) {

    suspend fun run() {
        repository.refreshSignalsFlow
            .collectLatest(HandlerToastSuspend(context, null) as suspend (String) -> Unit)
    }
}
