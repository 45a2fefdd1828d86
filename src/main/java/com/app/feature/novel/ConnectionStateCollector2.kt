package com.app.feature.novel

import com.zq.zqbao.data.remote.websocket.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// Waits for the first connection state accepted by the check and returns it.
class ConnectionStateCollector2(private val viewModel: NovelViewModel) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Suspends until a state matches. If the flow completes first, first throws
        // NoSuchElementException.
        return viewModel.socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
    }
}
