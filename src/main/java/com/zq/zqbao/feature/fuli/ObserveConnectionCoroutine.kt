/*
 * Suspends the caller until the socket helper reports CONNECTED, then returns true.
 */
package com.zq.zqbao.feature.fuli
import com.zq.zqbao.data.remote.websocket.ConnectionState

import kotlinx.coroutines.flow.first

// 挂起直到连接状态满足条件，并返回该状态
internal suspend fun observeConnectionCoroutine(viewModel: FuliViewModel): Boolean {
    // first throws NoSuchElementException if the flow completes without ever emitting CONNECTED.
    return viewModel.socketHelper.connectionState.first { state -> state == ConnectionState.CONNECTED } == ConnectionState.CONNECTED
}
