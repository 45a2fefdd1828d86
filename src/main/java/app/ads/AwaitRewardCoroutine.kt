/*
 * Turns the callback-based advHelper.requestReward into a suspending call that returns the reward
 * result, or null on failure.
 */
package app.ads

import android.app.Activity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun AdFlowController.awaitRewardCoroutine(activity: Activity): RewardResult? =
    suspendCancellableCoroutine { continuation ->
        val finished = AtomicBoolean(false)
        // The shared flag lets only the first of onReward or onFailure resume, so a second
        // callback can never resume the continuation twice.
        val onReward: (RewardResult?) -> Unit = { result ->
            if (finished.compareAndSet(false, true)) {
                if (!continuation.isCancelled) {
                    continuation.resume(result)
                }
            }
        }
        val onFailure: () -> Unit = {
            if (finished.compareAndSet(false, true)) {
                if (!continuation.isCancelled) {
                    continuation.resume(null)
                }
            }
        }
        advHelper.requestReward(activity, onReward, onFailure)
        continuation.invokeOnCancellation {
            // Ignore late callbacks after caller coroutine has been cancelled.
            finished.set(true)
        }
    }
