/*
 * Gives preloadFlowCoroutine its own coroutineScope so that the IO preload runs as a child of this
 * call.
 */
package app.ads

import android.app.Activity
import kotlinx.coroutines.coroutineScope

suspend fun AdFlowController.preloadFlowRunner(
    activity: Activity,
    scenarioType: Int,
    source: String,
    configuredRewardKey: String,
    configuredInterstitialKey: String,
    onPreloadSuccess: suspend (preloadedReward: RewardPreloadResult?) -> Unit,
    onPreloadError: suspend () -> Unit,
) {
    // coroutineScope returns only after every child finishes. A failing child cancels the others,
    // and its exception is rethrown here.
    coroutineScope {
        preloadFlowCoroutine(
            this@preloadFlowRunner,
            activity,
            scenarioType,
            source,
            configuredRewardKey,
            configuredInterstitialKey,
            onPreloadSuccess,
            onPreloadError,
        )
    }
}
