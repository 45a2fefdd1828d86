package com.zq.zqbao.feature.sleep

import com.zq.zqbao.data.remote.websocket.ConnectionState
import kotlinx.coroutines.flow.first

// Suspends until the socket reports a connection.
private suspend fun SleepCoinViewModel.connectionStateObserver(): Boolean =
    socketHelper.connectionState.first { it == ConnectionState.CONNECTED } == ConnectionState.CONNECTED
