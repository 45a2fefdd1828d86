/*
 * Waits 8000 ms, then switches to the main dispatcher and runs ShowTimeoutLambda with the shown
 * flag, session, code id, manager, callback and dismiss action.
 */
package app.ads

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedShowCoroutine(
    shownFlag: AtomicBoolean,
    sessionId: String,
    codeId: String,
    manager: AdManager,
    callback: AdCallback?,
    onDismiss: () -> Unit
) {
    // The delay is cancellable, so cancelling the caller during this wait skips the timeout
    // handler entirely.
    delay(8000)
    @Suppress("UNCHECKED_CAST")
    withContext(
        Dispatchers.Main.immediate,
        ShowTimeoutLambda(shownFlag, sessionId, codeId, manager, callback, onDismiss, null) as suspend CoroutineScope.() -> Unit
    )
}
