/*
 * Runs the reward claim: it pre-syncs steps and waits for the ad SDK, then builds a reward key and
 * asks the ad chain to load a rewarded ad or fall back. If the SDK is not ready, it reports a load
 * failure and clears the loading flag in the UI state.
 */
package com.zq.zqbao.feature.walker

import android.app.Activity
import kotlinx.coroutines.flow.update

class ClaimRewardFlow(
    private val viewModel: WalkerViewModel,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        viewModel.preSyncStepsBeforeRewardAd()
        if (!viewModel.waitForAdSdkReady()) {
            viewModel.rewardedAdPromptCenter.handleFailureReason("walker_reward_load_fail")
            viewModel.uiStateFlow.update {
                    current ->
                current.copy(rewardVideoLoading = false)
            }
            return
        }
        // In Exchange mode the key is created once, stored in lastRequestedDate and reused on
        // later calls; otherwise it comes from the record id, for example 42 gives
        // "walker_bonus_42".
        val rewardKey = if (viewModel.claimMode == RewardMode.Exchange) {
            val key = viewModel.lastRequestedDate
                ?: ("walker_bonus_exchange_" + System.currentTimeMillis()).also {
                        viewModel.lastRequestedDate = it
                    }
            key
        } else {
            "walker_bonus_" + viewModel.exchangeRecordId
        }
        val requestRewardAd = RequestRewardAd(viewModel)
        // The noAdAction lambda runs ShowRewardAdFlow with no preloaded result, so that flow
        // requests an ad itself through the same RequestRewardAd.
        viewModel.fuliRewardAdChainManager.loadRewardedOrFallback(
            activity = activity,
            sceneIdAdConfig = 33,
            sceneName = "walker_reward",
            sceneParam = rewardKey,
            callback = requestRewardAd::invoke,
            noAdAction = {
                ShowRewardAdFlow(
                    requestRewardAd,
                    viewModel,
                    rewardKey,
                    activity,
                    viewModel.claimMode,
                ).invoke(null)
            },
        )
    }
}
