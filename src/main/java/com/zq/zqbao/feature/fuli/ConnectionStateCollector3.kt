package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.websocket.ConnectionState
import kotlinx.coroutines.flow.first

class ConnectionStateCollector3(
    private val viewModel: FuliViewModel
) {
    /**
     * Suspends until the socket's state is CONNECTED (ConnectedStateMapper is the predicate) and
     * passes that state on untyped.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? {
        return viewModel.socketHelper.connectionState.first(
            ConnectedStateMapper(2, null) as suspend (ConnectionState) -> Boolean
        )
    }
}
