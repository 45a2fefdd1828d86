/*
 * Suspends until the interstitial load for placementId through GroMoreAdManager reports success or
 * failure, then resumes with Unit in both cases. The load result is not passed back, so callers
 * only learn that loading has finished.
 */
package com.zq.zqbao.feature.fuli

import app.ads.AdCallback
import app.ads.GroMoreAdManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class FuliRewardAdLoader(
    private val viewModel: FuliViewModel,
    private val placementId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) =
        suspendCancellableCoroutine<Unit> { cont ->
            val completed = AtomicBoolean(false)
            // compareAndSet lets only the first callback resume the continuation, so a second
            // callback is ignored.
            val done = { if (completed.compareAndSet(false, true) && cont.isActive) cont.resume(Unit) }
            GroMoreAdManager.loadInterstitial(
                manager = viewModel.adManager,
                codeId = placementId,
                callback = object : AdCallback {
                    override fun onSuccess() = done()
                    override fun onFail(code: Int, message: String) = done()
                },
                activity = null,
            )
            // Setting completed on cancellation makes any later callback skip resume on the
            // cancelled continuation.
            cont.invokeOnCancellation { completed.set(true) }
        }
}
