package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.websocket.ConnectionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// Suspends until the socket's connection state matches and yields that state.
internal fun awaitConnectionState(viewModel: FuliViewModel): suspend CoroutineScope.() -> Boolean = {
    viewModel.socketHelper.connectionState.first { it == ConnectionState.CONNECTED } == ConnectionState.CONNECTED
}
