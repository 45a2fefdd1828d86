/*
 * Runs the next-reward preload on the IO dispatcher while the interstitial loads in the caller's
 * context. It then waits for both, logs the outcome and passes the preload result to
 * onPreloadSuccess.
 */
package app.ads

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.preloadFlowCoroutine(
    flowController: AdFlowController,
    activity: Activity,
    scenarioType: Int,
    source: String,
    configuredRewardKey: String,
    configuredInterstitialKey: String,
    onPreloadSuccess: suspend (preloadedReward: RewardPreloadResult?) -> Unit,
    onPreloadError: suspend () -> Unit,
) {
    val preloadedRewardDeferred = async(Dispatchers.IO) {
        flowController.maybePreloadNextReward(scenarioType, source, configuredRewardKey, onPreloadError)
    }
    val interstitialShown = flowController.loadInterstitial(
        activity,
        scenarioType,
        source,
        configuredRewardKey,
        configuredInterstitialKey,
    )
    // await rethrows a preload failure, and in that case onPreloadSuccess is not called.
    // onPreloadError is only handed to maybePreloadNextReward.
    val preloadedReward = preloadedRewardDeferred.await()
    appendInfoLog(
        "福利任务前置插屏完成: flowType=$scenarioType, rewardTaskKey=$source, " +
            "shown=$interstitialShown, " +
            "preloadedRewardLoaded=${preloadedReward?.loaded}, codeId=${preloadedReward?.codeId.orEmpty()}",
    )
    onPreloadSuccess(preloadedReward)
}
