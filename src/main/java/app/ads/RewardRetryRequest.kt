/*
 * Forwards the retry parameters to requestRewardVideo, reordered so the code id comes first and
 * the ad count last.
 */
package app.ads

internal fun AdManager.rewardRetryRequest(
    currentFlowType: Int,
    adCount: Int,
    callback: AdCallback,
    rewardFlowContext: RewardLoadSession,
    currentCodeId: String,
    currentRetryAdPosition: String,
    currentRetryIsPreload: Boolean,
) {
    AdSdkState.isReady()
    rewardFlowContext.flowType ?: 0
    requestRewardVideo(
        currentCodeId,
        currentFlowType,
        callback,
        currentRetryAdPosition,
        currentRetryIsPreload,
        adCount,
    )
}
