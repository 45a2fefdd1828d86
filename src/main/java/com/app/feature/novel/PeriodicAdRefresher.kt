package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private class PeriodicAdRefresher(
    private val scope: CoroutineScope,
    private val viewModel: NovelViewModel,
    private val bookId: String
) {

    // Records a heartbeat every 30 seconds while the same reader session stays open.
    suspend fun run() {
        if (!scope.isActive) return
        // The first heartbeat comes 30 seconds after start.
        delay(30_000L)
        while (true) {
            val state = viewModel.readerSession
            // The loop stops once the session is gone, belongs to another book, or has ended.
            if (state == null || state.bookId != bookId || state.isEnded) return
            // Background ticks skip recording but keep the loop alive.
            if (state.isForegroundActive) {
                viewModel.recordHeartbeat(state, System.currentTimeMillis())
            }
            if (!scope.isActive) return
            delay(30_000L)
        }
    }
}
