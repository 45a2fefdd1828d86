/*
 * Re-selects the pending card's tab up to three times, one second apart. If pendingCardPosition
 * becomes null it returns without clearing pendingAction.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay

internal class RetryDelayJob(private val host: FuliViewModel) {
    suspend fun run() {
        repeat(3) {
            delay(1000L)
            val position = host.pendingCardPosition ?: return
            host.selectTab(position, host.lastDayString)
        }
        host.pendingAction = null
    }
}
