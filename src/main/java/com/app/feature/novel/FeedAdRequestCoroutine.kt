package com.app.feature.novel

import app.ads.AdType
import app.ads.FeedLoadTask
import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps one feed ad load in a cancellable suspend call and hands the continuation to the render
 * callback.
 */
internal class FeedAdRequestCoroutine(
    private val slot: Int,
    private val activity: Activity?,
    private val host: NovelViewModel,
    private val text: String,
    private val placement: String,
) {
    suspend fun load() = suspendCancellableCoroutine<Unit> { continuation ->
        val adManager = host.adManager
        // This flag is shared by the callback and the cancellation handler.
        val done = AtomicBoolean(false)
        val callback = SceneRenderCallback(
            placement = placement,
            slotIndex = slot,
            nativeAdTag = text,
            owner = host,
            done = done,
            continuation = continuation,
        )
        // loadAd and the load task get the trimmed tag, while the callback keeps the untrimmed
        // text.
        val tag = text.trim()
        // Only remember an activity that is still alive.
        val liveActivity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
        if (liveActivity != null) {
            // A finishing or destroyed activity leaves the earlier reference in place.
            adManager.activityRef = WeakReference(liveActivity)
        }
        adManager.loadAd(
            type = AdType.FEED,
            callback = callback,
            tag = tag,
            task = FeedLoadTask(
                adManager = adManager,
                tag = tag,
                widthDp = 343f,
                heightDp = 260f,
                callback = callback,
                activity = activity,
            ),
        )
        continuation.invokeOnCancellation(FlagOnErrorHandler(0, done))
    }
}
