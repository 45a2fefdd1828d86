/*
 * Resolves an ad code id, makes sure a rewarded ad is loaded for it, then shows it and routes both
 * reward and failure to onSleepRewardAdResult. Every early exit reports a failure reason and
 * clears rewardVideoLoading.
 */
package com.zq.zqbao.feature.sleep

import app.ads.RewardPreloadResult
import android.app.Activity
import com.zq.zqbao.data.remote.model.AdPlacementData

internal suspend fun SleepCoinViewModel.sleepRewardAdFlow(
    preparedRewardAd: RewardPreloadResult?,
    loadRewardPlacement: suspend () -> AdPlacementData?,
    adKey: String,
    owner: Activity,
    rewardListener: SleepRewardListener,
) {
    // The loader runs only when no prepared ad is given.
    val rewardPlacement = preparedRewardAd?.placement ?: loadRewardPlacement()
    val reuseFromCache = preparedRewardAd?.codeId?.takeIf { it.isNotBlank() }
    // Priority is a non-blank cached code id, then the first listed placement, then the scene's
    // placement id. For example, a blank cached id falls through to the placement list.
    val codeId = reuseFromCache
        ?: rewardPlacement?.placements?.firstOrNull()?.placementId
        ?: rewardPlacement?.scene?.placementId
    if (codeId.isNullOrBlank()) {
        rewardedAdPromptCenter.handleFailureReason("sleep_reward_empty_code_id")
        uiStateFlow.value = uiStateFlow.value.copy(rewardVideoLoading = false)
        return
    }
    // The prepared ad, if any, is passed on so it can be reused.
    val canShowLoaded = fuliRewardAdChainManager.reuseRewardedOrLoad(
        codeId = codeId,
        sceneId = 34,
        sceneName = "sleep_reward",
        sceneParam = adKey,
        reward = preparedRewardAd,
    )
    if (!canShowLoaded) {
        rewardedAdPromptCenter.handleFailureReason("sleep_reward_load_fail")
        uiStateFlow.value = uiStateFlow.value.copy(rewardVideoLoading = false)
        return
    }
    uiStateFlow.value = uiStateFlow.value.copy(rewardVideoLoading = false)
    val sessionId = advHelper.currentRewardSessionId().orEmpty()
    if (sessionId.isNotBlank()) {
        lastToastText = sessionId
    }
    advHelper.requestReward(
        owner,
        onReward = { result -> onSleepRewardAdResult(result, rewardListener) },
        onFailure = { onSleepRewardAdResult(null, rewardListener) },
    )
}
