/*
 * Suspends until the socket helper reports CONNECTED, or returns null if that flow completes
 * first.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.websocket.ConnectionState

import kotlinx.coroutines.flow.firstOrNull

private suspend fun FuliViewModel.ConnectionStateAwaiter() =
        socketHelper.connectionState.firstOrNull { it == ConnectionState.CONNECTED }
