/*
 * Suspends until the view model's socket connection state first emits CONNECTED, then returns that
 * value.
 */
package com.app.feature.novel

import com.zq.zqbao.data.remote.websocket.ConnectionState
import kotlinx.coroutines.flow.first

private suspend fun ConnectionStateWaiter(viewModel: NovelViewModel) =
    viewModel.socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
