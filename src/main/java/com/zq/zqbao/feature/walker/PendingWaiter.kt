package com.zq.zqbao.feature.walker

import kotlinx.coroutines.Deferred

class PendingWaiter(private val gate: Deferred<*>) {
    /**
     * The result of gate.await() is returned unchanged.
     */
    suspend operator fun invoke() = gate.await()
}
