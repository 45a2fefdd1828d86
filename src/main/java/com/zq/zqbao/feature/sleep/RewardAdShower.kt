/*
 * Shows the sleep reward ad. It waits for readiness, then asks the chain manager to load a
 * rewarded ad or fall back, and when no ad comes it runs sleepRewardAdFlow without a prepared ad.
 */
package com.zq.zqbao.feature.sleep

import android.app.Activity
import com.zq.zqbao.data.remote.model.AdPlacementData

internal suspend fun SleepCoinViewModel.rewardAdShower(owner: Activity) {
    val canShowReward = pollUntilReady()
    if (!canShowReward) {
        rewardedAdPromptCenter.handleFailureReason("sleep_reward_load_fail")
        uiStateFlow.value = uiStateFlow.value.copy(rewardVideoLoading = false)
        return
    }
    // Ties this ad session to the pending record; a null id gives "sleep_bonus_null".
    val adKey = "sleep_bonus_$pendingRecordId"
    val rewardListener = sleepRewardListener
    // The same placement loader is used for the fallback and for the reward flow itself.
    val loadPlacement: suspend () -> AdPlacementData? = { rewardAdPreloader() }
    fuliRewardAdChainManager.loadRewardedOrFallback(
        owner,
        34,
        "sleep_reward",
        adKey,
        callback = loadPlacement,
        noAdAction = {
            sleepRewardAdFlow(null, loadPlacement, adKey, owner, rewardListener)
        },
    )
}
