/*
 * Suspends the caller until the given Lifecycle reaches STARTED and returns at once if it is
 * already there. Otherwise it registers an observer that resumes the coroutine on ON_START.
 */
package R

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object LifecycleAwaits {
    suspend fun awaitLifecycle(lifecycle: Lifecycle) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine { continuation ->
                val observer0 = LifecycleEventObserver { _, lifecycleEvent ->
                    if (lifecycleEvent == Lifecycle.Event.ON_START) {
                        continuation.resume(Unit)
                    }
                }.also { observer = it }
                lifecycle.addObserver(observer0)
            }
        } finally {
            // This runs both after a normal resume and after cancellation, so the observer is
            // never left registered on the lifecycle. It is skipped only if the suspension was
            // never reached.
            observer?.let(lifecycle::removeObserver)
        }
    }
}
