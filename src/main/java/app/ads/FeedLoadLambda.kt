/*
 * Wraps a feed-ad request as a function of its callback. It trims the code id, stores any
 * still-live Activity in the manager's weak reference, then hands AdManager.launchLoad a
 * FeedLoadTask built with the same trimmed id and callback.
 */
package app.ads

import android.app.Activity
import java.lang.ref.WeakReference

internal class FeedLoadLambda(

    private val adManager: AdManager,
    private val codeId: String,
    private val width: Float,
    private val height: Float,
    private val activity: Activity?,

    ) : (AdCallback) -> Unit {

    override fun invoke(callback: AdCallback) {
        val cleanCodeId = codeId.trim()
        val resolvedActivity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
        if (resolvedActivity != null) {
            adManager.feedActivityRef= WeakReference(resolvedActivity)
        }
        adManager.launchLoad(
            AdSlotType.FEED,
            callback,
            cleanCodeId,
            FeedLoadTask(
                adManager = adManager,
                codeId = cleanCodeId,
                width = width,
                height = height,
                callback = callback,
                activity = activity
            )
        )
    }
}
