package app.compose.dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Flushes pending events whenever any are queued, checking once per interval.
internal class PollLoopCoroutine(
    private val owner: EventReporter
) : suspend (CoroutineScope) -> Unit {
    /**
     * The loop waits one interval before the first check and skips empty queues. It runs until the
     * enclosing scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(owner.pollIntervalMs)
        while (true) {
            if (owner.pendingSize() > 0) {
                owner.flush()
            }
            delay(owner.pollIntervalMs)
        }
    }
}
