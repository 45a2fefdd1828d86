/*
 * Finds a rewarded-ad code id for a reservation, gets the ad ready, shows it on the main thread,
 * and submits the reservation only when the ad reports a reward. The code id comes from the
 * preload result, or else from a placement fetched through the suspend loader. Before loading, it
 * checks whether the view model already holds a ready ad for the same id and binds that ad instead
 * of loading a new one. Each path that ends without submitting clears isSubmitting and
 * isRewardVideoLoading in uiState. The view model's lastMessage, advHelper and pendingAdKey are
 * shared state that this class reads and changes.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.ads.AdFlowController
import app.ads.AdType
import app.ads.GroMoreAdManager
import app.ads.RewardPreloadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class ReserveRewardLoader(
    private val loader: FuliSuspendLoader,
    private val viewModel: FuliReserveViewModel,
    private val rewardPairId: String,
    private val activity: Activity
) {
    suspend fun load(preload: RewardPreloadResult?) {
        // The loader is called only when there is no preload or the preload has no placement.
        val placement = preload?.placement ?: loader.invoke()
        // Order of choice: a non-blank preload codeId, then the first placement's id, then the
        // scene's id.
        val codeId = preload?.codeId?.takeIf { it.isNotBlank() }
            ?: placement?.placements?.firstOrNull()?.placementId
            ?: placement?.scene?.placementId
        if (codeId.isNullOrBlank()) {
            viewModel.uiState.update { it.copy(isSubmitting = false, isRewardVideoLoading = false) }
            FuliReserveViewModel.reportLoadFailure(viewModel, "fuli_reserve_empty_code_id")
            return
        }
        val preloadedByInterstitial = preload?.loaded == true
        viewModel.logEvent(
            10035,
            "source=reserve_request," +
                "flowType=12," +
                "rewardTaskKey=reserve_task," +
                "codeId=$codeId," +
                "rewardPairId=$rewardPairId," +
                "preloadedByInterstitial=$preloadedByInterstitial"
        )
        // Reuse needs all three: the switch is on, lastMessage equals this exact codeId, and
        // advHelper reports the rewarded ad ready.
        val hasPreloadedRewardAd = viewModel.isSwitchEnabled() &&
            viewModel.lastMessage == codeId &&
            viewModel.advHelper.isAdReady(AdType.REWARDED, codeId)
        val loaded = if (hasPreloadedRewardAd) {
            // A ready ad only needs this reservation's flow, task and session bound to it, so the
            // load result is taken as true without loading.
            GroMoreAdManager.bindRewardContext(
                helper = viewModel.advHelper,
                codeId = codeId,
                flowType = 12,
                taskKey = "reserve_task",
                sessionId = rewardPairId
            )
            true
        } else {
            AdFlowController.reuseRewardedOrLoad(
                manager = viewModel.fuliRewardAdChainManager,
                codeId = codeId,
                flowType = 12,
                taskKey = "reserve_task",
                sessionId = rewardPairId,
                preloadedResult = preload
            )
        }
        if (!loaded) {
            viewModel.logEvent(
                10035,
                "source=reserve_load_fail,codeId=$codeId,rewardPairId=$rewardPairId"
            )
            // Removes the rewarded entry from adInfoByType after a failed load.
            viewModel.advHelper.adInfoByType.remove(AdType.REWARDED)
            viewModel.uiState.update { it.copy(isSubmitting = false, isRewardVideoLoading = false) }
            FuliReserveViewModel.reportLoadFailure(viewModel, "fuli_reserve_load_fail")
            return
        }
        if (hasPreloadedRewardAd) {
            // Clears the marker so a later call cannot match the same preloaded ad again through
            // the check above.
            viewModel.lastMessage = null
        }
        viewModel.uiState.update {
            it.copy(isRewardVideoLoading = false)
        }
        // Showing runs on the main thread with the activity, and this call suspends until the ad
        // reports whether it rewarded.
        val rewardAdResult = withContext(Dispatchers.Main) {
            RewardAdAwaitSuspend(viewModel, activity).invoke()
        }
        viewModel.logEvent(
            10035,
            "source=reserve_show_result," +
                "codeId=$codeId," +
                "rewardPairId=$rewardPairId," +
                "rewarded=$rewardAdResult," +
                "adSessionId=${viewModel.advHelper.currentRewardSessionId().orEmpty()}," +
                "adTransId=${viewModel.advHelper.pendingAdKey.orEmpty()}"
        )
        if (!rewardAdResult) {
            viewModel.uiState.update { it.copy(isSubmitting = false, isRewardVideoLoading = false) }
        } else {
            // A blank or whitespace-only transaction key is passed as null.
            val transId = viewModel.advHelper.pendingAdKey?.trim()?.takeIf { it.isNotEmpty() }
            FuliReserveViewModel.submitReserve(
                viewModel = viewModel,
                completedRewardAd = true,
                adTransId = transId
            )
        }
    }
}
