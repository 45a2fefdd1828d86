package com.zq.zqbao.feature.fuli

import app.ads.GroMoreAdManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private class RewardCodeAwaiter(
    private val loader: RedBagRainViewModel,
    private val placementId: String
) {
    suspend fun await(): Boolean = suspendCancellableCoroutine { cont ->
        val completed = AtomicBoolean(false)
        GroMoreAdManager.loadInterstitial(
            adHelper = loader.adHelper,
            codeId = placementId,
            callback = PluginLoadCallback(
                complete = {
                    if (completed.compareAndSet(false, true) && cont.isActive) {
                        cont.resume(true)
                    }
                },
                logLoadFailure = {
                    if (completed.compareAndSet(false, true) && cont.isActive) {
                        cont.resume(false)
                    }
                }
            ),
            preferredStyle = 12
        )
        // Marks the wait as done on cancellation so a callback arriving later never resumes.
        cont.invokeOnCancellation {
            completed.set(true)
        }
    }
}
