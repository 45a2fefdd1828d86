package com.zq.zqbao.feature.fuli

import android.app.Activity
import ads.RewardAdHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

private class ShowAdCoroutine(
    private val adRepository: AdPreloadManager,
    private val activity: Activity
) {
    /**
     * The result is true from the completion callback and false from onLoadFailed, whichever fires
     * first. The flag keeps the continuation to a single resume.
     */
    suspend fun run(): Boolean = suspendCancellableCoroutine { cont ->
        val resumed = AtomicBoolean(false)

        val adListener = object : RewardAdListener {
            override fun onRewarded(amount: Int) {}

            override fun onLoadFailed(adType: String, error: String) {
                if (resumed.compareAndSet(false, true)) {
                    cont.resume(false)
                }
            }
        }
        // The ad is shown through RewardAdHelper with advHelper rather than by calling advHelper
        // directly.
        RewardAdHelper.showAdWithCallback(
            adRepository.advHelper,
            activity,
            adListener,
            {
                if (resumed.compareAndSet(false, true)) {
                    cont.resume(true)
                }
            }
        )
        // This is registered after the show call. A callback fired inside that call has already
        // resumed.
        cont.invokeOnCancellation {
            resumed.set(true)
        }
    }
}
