/*
 * Prepares the rewarded ad for the question reward popup. It resolves a placement, picks an ad
 * code id, and asks the reward ad chain manager to reuse an ad or load one. Success saves the
 * pending reward and marks it done. Each failure path tracks a reason, hides the popup and
 * restores the questions.
 */
package com.zq.zqbao.feature.question

import app.ads.AdFlowController
import app.ads.AdType
import app.ads.RewardPreloadResult
import com.zq.zqbao.data.remote.model.AdPlacementData

internal suspend fun QuestionViewModel.loadRewardAd(
    psnPassWord: RewardPreloadResult?,
    registResult: String
) {
    val examplePlaceId: AdPlacementData? =
        psnPassWord?.placement ?: fetchAdPlacementForReward()
    if (examplePlaceId == null) {
        trackQuestionEvent(
            "reward_ad_load_fail",
            "reason=placement_null"
        )
        rewardPopupState.value = false
        restoreQuestions()
        return
    }
    resetLoadingState()
    // Code id priority: the non-blank preload codeId first, then the first placement's id, then
    // the scene's id.
    val googleMockSt = psnPassWord?.codeId?.takeIf {
        !it.isBlank()
    }
        ?: examplePlaceId.placements?.firstOrNull()?.placementId
        ?: examplePlaceId.scene?.placementId
    rewardPlacementId = googleMockSt
    if (googleMockSt.isNullOrEmpty()) {
        trackQuestionEvent(
            "reward_ad_load_fail",
            "reason=code_id_empty"
        )
        rewardPopupState.value = false
        restoreQuestions()
        return
    }
    val autoClearValForMockSt = fuliRewardAdChainManager.reuseRewardedOrLoad(
        codeId = googleMockSt,
        sceneId = 32,
        sceneName = "question_reward",
        sceneParam = registResult,
        reward = psnPassWord
    )
    if (autoClearValForMockSt) {
        savePendingReward()
        rewardPopupState.value = false
        rewardDoneState.value = true
        return
    }
    // Drops the cached rewarded ad info after a failed load.
    advHelper.adInfoByType.remove(AdType.REWARDED)
    trackQuestionEvent(
        "reward_ad_load_fail",
        "reason=load_failed"
    )
    rewardPopupState.value = false
    restoreQuestions()
}
