/*
 * Polls every 30 seconds for as long as the coroutine lives. It calls refreshAfterAction(false)
 * only when no submit is running and no reward popup is showing.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay

private class PeriodicStatusRefresher(private val poller: FuliReserveViewModel) {
    suspend fun run() {
        while (true) {
            delay(30000)
            val state = poller.uiStateFlow.value
            if (!state.isSubmitting && !state.showRewardPopup) {
                poller.refreshAfterAction(false)
            }
        }
    }
}
