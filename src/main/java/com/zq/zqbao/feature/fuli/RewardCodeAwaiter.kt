/*
 * Turns the callback-based interstitial load into a suspending call that returns true on success
 * and false on failure. The error code and message are dropped.
 */
package com.zq.zqbao.feature.fuli

import app.ads.AdCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RewardCodeAwaiter(
    private val loader: RedBagRainViewModel,
    private val placementId: String
) {
    suspend fun await(): Boolean = suspendCancellableCoroutine { cont ->
        val completed = AtomicBoolean(false)
        loader.advHelper.loadInterstitial(
            placementId,
            object : AdCallback {
                override fun onSuccess() {
                    if (completed.compareAndSet(false, true) && cont.isActive) {
                        cont.resume(true)
                    }
                }

                override fun onFail(code: Int, message: String) {
                    if (completed.compareAndSet(false, true) && cont.isActive) {
                        cont.resume(false)
                    }
                }
            },
            null
        )
        // Once cancelled, the flag is set, so any load callback that arrives later does nothing.
        cont.invokeOnCancellation {
            completed.set(true)
        }
    }
}
