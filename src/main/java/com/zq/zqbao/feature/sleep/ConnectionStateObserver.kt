package com.zq.zqbao.feature.sleep

import kotlinx.coroutines.flow.first

// Suspends until the socket reports a connection.
private suspend fun SleepCoinViewModel.connectionStateObserver(): Boolean =
    socketHelper.connectionState.first { connected -> connected }
