/*
 * Shows a rewarded ad for the walker reward. It takes the placement from a preloaded result or
 * requests a new one, resolves a code id, and makes sure the ad is ready. It then clears the
 * loading flag, records the reward session and shows the ad. Each early exit reports a failure
 * reason and sets rewardVideoLoading to false so the UI stops waiting.
 */
package com.zq.zqbao.feature.walker

import android.app.Activity
import app.ads.RewardPreloadResult
import com.zq.zqbao.feature.feedback.FeedbackLambda
import kotlinx.coroutines.flow.update

class ShowRewardAdFlow(
    private val requestAd: RequestRewardAd,
    private val viewModel: WalkerViewModel,
    private val rewardKey: String,
    private val activity: Activity,
    private val mode: RewardMode,
) {
    suspend operator fun invoke(preloaded: RewardPreloadResult?) {
        val preferred = preloaded?.placement
        // A fresh request is made whenever the preloaded result is null or carries no placement.
        val ad = preferred ?: requestAd()
        // Priority order: a non-blank preloaded code id first, then the first placement's id, then
        // the scene's placement id.
        val codeId = (preloaded?.codeId?.takeIf { it.isNotBlank() } ?: (ad?.placements?.firstOrNull()?.placementId ?: ad?.scene?.placementId))
        if (codeId.isNullOrBlank()) {
            viewModel.rewardedAdPromptCenter.handleFailureReason("walker_reward_empty_code_id")
            viewModel.uiStateFlow.update {
                    current ->
                current.copy(rewardVideoLoading = false)
            }
            return
        }

        val ready = viewModel.fuliRewardAdChainManager.reuseRewardedOrLoad(
            codeId = codeId,
            sceneId = 33,
            sceneName = "walker_reward",
            sceneParam = rewardKey,
            reward = preloaded,
        )
        if (!ready) {
            viewModel.rewardedAdPromptCenter.handleFailureReason("walker_reward_load_fail")
            viewModel.uiStateFlow.update {
                    current ->
                current.copy(rewardVideoLoading = false)
            }
            return
        }

        // The loading flag is cleared before the ad is shown, on the success path as well.
        viewModel.uiStateFlow.update {
                current ->
            current.copy(rewardVideoLoading = false)
        }
        val sessionId = viewModel.advHelper.currentRewardSessionId()
        // A blank session id keeps the previously stored fuliSessionId.
        if (!sessionId.isNullOrBlank()) {
            viewModel.fuliSessionId = sessionId
        }

        // The rewarded flag passed to onDismiss is forwarded to this lambda.
        val onRewarded = FeedbackLambda(11, mode, viewModel)
        viewModel.advHelper.showRewardedAd(
            activity = activity,
            onDismiss = { rewarded -> onRewarded(rewarded) },
        )
    }
}
