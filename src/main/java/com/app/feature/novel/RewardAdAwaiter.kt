/*
 * Shows a rewarded ad and suspends until it completes or is dismissed, returning true on
 * completion and false on dismissal.
 */
package com.app.feature.novel

import android.app.Activity
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

suspend fun RewardAdAwaiter(
    viewModel: NovelViewModel,
    activity: Activity,
    adScene: Int,
    placement: String?
): Boolean = suspendCancellableCoroutine { continuation ->
    // Ensures the continuation is resumed at most once, and not after cancellation.
    val atomicBoolean = AtomicBoolean(false)
    // Whichever callback fires first decides the result; any later callback finds the flag already
    // set and does nothing.
    viewModel.advHelper.showRewardedAd(
        activity,
        onComplete = {
            if (atomicBoolean.compareAndSet(false, true)) {
                continuation.resume(true)
            }
        },
        onDismiss = {
            if (atomicBoolean.compareAndSet(false, true)) {
                continuation.resume(false)
            }
        }
    )
    // On cancellation, the flag is set so that no resume follows. The ad itself is not closed
    // here.
    continuation.invokeOnCancellation {
        atomicBoolean.set(true)
    }
}
