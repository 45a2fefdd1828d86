/*
 * Turns the callback-based interstitial load into a suspend call that resumes with true once the
 * ad loads, or with false on failure.
 */
package com.app.feature.novel

import android.app.Activity
import app.ads.AdCallback
import kotlin.coroutines.resume
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun RewardAdCoroutine(adHolder: NovelViewModel, placementId: String, activity: Activity, adType: Int): Any =
    suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean(false)
        adHolder.advHelper.loadInterstitial(
            codeId = placementId,
            // The first answer wins: loaded is true, a failure false.
            callback = object : AdCallback {
                override fun onSuccess() { if (done.compareAndSet(false, true)) cont.resume(true) }
                override fun onFail(code: Int, message: String?) { if (done.compareAndSet(false, true)) cont.resume(false) }
            },
            activity = activity
        )
        // Cancellation sets the flag, so any callback that arrives later is ignored.
        cont.invokeOnCancellation { done.set(true) }
    }
