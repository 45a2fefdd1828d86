/*
 * Suspends until an interstitial shown through the ad manager's helper closes. One AtomicBoolean
 * is shared by the load callback, the close handler and the cancellation handler.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import com.app.feature.novel.FlagOnErrorHandler
import java.util.concurrent.atomic.AtomicBoolean

class AwaitRewardAdShownJob(
    private val adManager: RedBagRainViewModel,
    private val activity: Activity
) {
    suspend fun run() = kotlinx.coroutines.suspendCancellableCoroutine { cont ->
        val resumed = AtomicBoolean(false)
        val dismissHandler = InterstitialResumeAction(adManager, resumed, cont)
        adManager.advHelper.showInterstitial(
            activity = activity,
            callback = PluginLoadCallback(resumed, cont, 1),
            onClose = { dismissHandler.invoke() }
        )
        // Registered after the show call; cancelling the wait passes its cause and the shared flag
        // to the error handler.
        cont.invokeOnCancellation { FlagOnErrorHandler(4, resumed).invoke(it) }
    }

}
