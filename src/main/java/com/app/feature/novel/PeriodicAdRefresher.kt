/*
 * Loops inside the caller's coroutine, waiting before each check. It reports a heartbeat only
 * while the view model's session matches bookId, has not ended and is in the foreground. The loop
 * stops once the session is missing, ended or different, or the scope is no longer active.
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PeriodicAdRefresher(
    private val scope: CoroutineScope,
    private val viewModel: NovelViewModel,
    private val bookId: String
) {

    // Records a heartbeat every 30 seconds while the same reader session stays open.
    suspend fun run() {
        if (!scope.isActive) return
        delay(30_000L)
        while (true) {
            val state = viewModel.readingSession
            // Any sessionId other than bookId ends the loop for good rather than waiting.
            if (state == null || state.sessionId != bookId || state.ended) return
            // A session in the background skips the report but keeps polling.
            if (state.foregroundActive) {
                viewModel.reportHeartbeat(state, System.currentTimeMillis())
            }
            if (!scope.isActive) return
            delay(30_000L)
        }
    }
}
