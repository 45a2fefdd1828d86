package com.zq.zqbao.feature.fuli

import ads.loadInterstitial
import com.app.feature.novel.FlagOnErrorHandler
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AwaitLoadSuspend(
    private val repo: WithdrawViewModel2,
    private val scene: String
) {
    /**
     * Suspends until the load callback resumes cont, or until cancelled.
     */
    suspend fun run() = suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean(false)
        loadInterstitial(
            advManager = repo.advHelper,
            mixId = scene,
            callback = PluginLoadCallback(done, cont, 4)
        )
        // The cancellation handler gets the same done flag as the callback.
        cont.invokeOnCancellation(FlagOnErrorHandler(7, done))
    }
}
