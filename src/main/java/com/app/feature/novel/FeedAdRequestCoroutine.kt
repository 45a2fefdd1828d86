/*
 * Turns a callback-based feed ad load into a suspending call. Its Boolean result comes from the
 * SceneRenderCallback that receives the continuation. One AtomicBoolean is shared by that callback
 * and the cancellation handler.
 */
package com.app.feature.novel

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FeedAdRequestCoroutine(
    private val flowType: Int,
    private val activity: Activity?,
    private val host: NovelViewModel,
    private val codeId: String,
    private val sceneId: String,
) {
    suspend fun load(): Boolean = suspendCancellableCoroutine { continuation ->
        val adManager = host.advHelper
        val done = AtomicBoolean(false)
        val callback = SceneRenderCallback(
            sceneId = sceneId,
            flowType = flowType,
            codeId = codeId,
            viewModel = host,
            resumed = done,
            continuation = continuation,
        )
        // Only remember an activity that is still alive.
        val liveActivity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
        if (liveActivity != null) {
            adManager.activityRef = WeakReference(liveActivity)
        }
        adManager.loadFeedAd(codeId.trim(), 343f, 260f, activity, callback)
        // On cancellation, the cause goes to a FlagOnErrorHandler built on the same done flag that
        // the callback holds.
        continuation.invokeOnCancellation { FlagOnErrorHandler(0, done).invoke(it) }
    }
}
