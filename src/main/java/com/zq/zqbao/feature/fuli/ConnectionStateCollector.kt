/*
 * Suspends until the view model's socket connection state first reports CONNECTED, then returns
 * that state.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.websocket.ConnectionState
import kotlinx.coroutines.flow.first

class ConnectionStateCollector(
  private val viewModel: FuliViewModel,
) {
  suspend operator fun invoke(): ConnectionState =
    viewModel.socketHelper.connectionState
      .first { it == ConnectionState.CONNECTED }
}
