/*
 * Turns a callback-based interstitial ad load for one scene into a suspending call that resumes
 * through PluginLoadCallback.
 */
package com.zq.zqbao.feature.fuli

import com.app.feature.novel.FlagOnErrorHandler
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AwaitLoadSuspend(
    private val repo: WithdrawViewModel2,
    private val scene: String
) {
    suspend fun run() = suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean(false)
        repo.advHelper.loadInterstitial(
            scene,
            PluginLoadCallback(done, cont, 4),
            null
        )
        cont.invokeOnCancellation { FlagOnErrorHandler(7, done).invoke(it) }
    }
}
