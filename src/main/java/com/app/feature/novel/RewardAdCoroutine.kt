package com.app.feature.novel

import android.app.Activity
import app.ads.GroMoreAdManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Only the listener gets cont, so this suspends until the listener resumes it or the caller
 * cancels.
 */
private suspend fun RewardAdCoroutine(adHolder: NovelViewModel, placementId: String, activity: Activity, adType: Int): Any =
    suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean(false)
        GroMoreAdManager.loadInterstitial(
            context = adHolder.application,
            codeId = placementId,
            listener = FuliDayEffect(adType = adType,  placementId = placementId, done = done, cont = cont),
            activity = activity
        )
        // On cancellation, sets the same done flag the listener holds.
        cont.invokeOnCancellation { done.set(true) }
    }
