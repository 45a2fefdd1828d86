package com.zq.zqbao.feature.walker

import h5.n

class PendingWaiter(private val gate: n) {
    /**
     * The result of gate.u() is returned unchanged.
     */
    suspend operator fun invoke() = gate.u()
}
