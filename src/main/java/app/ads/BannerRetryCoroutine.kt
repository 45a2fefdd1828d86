/*
 * Waits 2.5 seconds, gives up if a newer load began meanwhile, and otherwise reruns the banner
 * load on the main thread.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AdManager.loadBannerRetryCoroutine(
    retryCount: Int,
    requestJob: Long,
    listener: AdCallback,
    codeId: String,
) {
    delay(2500L)
    if (loadSequence.get() != requestJob) return
    withContext(Dispatchers.Main.immediate) {
        retryLoadBanner(retryCount, requestJob, listener, codeId)
    }
}
