package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.flow.firstOrNull

/**
 * Suspends until the first Connected state, and yields null if the flow completes without one.
 */
private suspend fun FuliViewModel.ConnectionStateAwaiter() =
        socketHelper.connectionState.firstOrNull { it is Connected }
