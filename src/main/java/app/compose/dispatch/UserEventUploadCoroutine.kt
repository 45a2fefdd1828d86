/*
 * Queues one user event under the reporter's mutex, then calls flush once the queue has reached
 * the batch size; with a batch size of 10, the tenth queued event triggers it.
 */
package app.compose.dispatch

import com.zq.zqbao.data.remote.model.UserEventItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class UserEventUploadCoroutine(
    private val service: EventReporter,
    private val eventType: Int,
    private val eventName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.mutex.withLock {
            service.pendingEvents.add(UserEventItem(eventType, eventName))
        }
        if (service.pendingSize() >= service.batchSize) {
            service.flush()
        }
    }
}
