/*
 * Suspends until the socket helper's connection state emits CONNECTED, so any value it returns is
 * true.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.websocket.ConnectionState

import kotlinx.coroutines.flow.first

internal suspend fun FuliViewModel.awaitConnectionState(): Boolean {
    return socketHelper.connectionState.first { it == ConnectionState.CONNECTED } == ConnectionState.CONNECTED
}
