/*
 * Suspends until the socket's connection state first reports CONNECTED; it has no timeout of its
 * own.
 */
package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.remote.websocket.ConnectionState
import kotlinx.coroutines.flow.first

internal suspend fun CaipuFeedViewModel.waitForConnection() {
    socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
}
