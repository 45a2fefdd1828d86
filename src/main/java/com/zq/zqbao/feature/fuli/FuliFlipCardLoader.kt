/*
 * Loads and shows a rewarded video for a flip-card task: it resolves an ad code id, loads or
 * reuses the rewarded ad, runs the claim flow, then cancels the task by ad key. Each early return
 * clears streaks for the position and stops the task with a reason tag.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.ads.AdPlacementHolder

class FuliFlipCardLoader(
    private val fetcher: FlipCardRewardCoroutine,
    private val viewModel: FuliViewModel,
    private val position: Int,
    private val source: String,
    private val activity: Activity,
) {
    suspend operator fun invoke(placementHolder: AdPlacementHolder?) {
        // The holder's placement is used when present; otherwise the fetcher's suspending call
        // supplies one.
        val placement = placementHolder?.placement ?: fetcher()
        // Priority is the holder's non-blank codeId, then the first placement's id, then the
        // scene's placement id. For example, a blank holder id falls through to placements.
        val codeId = placementHolder?.codeId?.takeUnless { it.isBlank() }
            ?: placement
                ?.placements
                ?.firstOrNull()
                ?.placementId
            ?: placement?.scene?.placementId
        if (codeId.isNullOrBlank()) {
            viewModel.clearStreaksForFlow(position)
            viewModel.stopTask("fuli_flip_card_empty_code_id")
            return
        }
        val loaded = viewModel.adConfigStore.reuseRewardedOrLoad(
            codeId = codeId,
            interactionType = 108,
            extCode = "fuli_flip_card",
            videoSource = source,
            placementHolder = placementHolder,
        )
        if (!loaded) {
            viewModel.clearStreaksForFlow(position)
            viewModel.stopTask("fuli_flip_card_load_fail")
            return
        }
        // A missing key becomes an empty string, and the blank check below then skips cancelTask.
        val adKey = viewModel.adManager.currentKey().orEmpty()
        viewModel.onUrlChanged(adKey)
        viewModel.isLoadingState.value = false
        val outcome = viewModel.runTaskClaim(
            activity,
            "翻卡激励视频"
        )
        // Streaks are cleared only when showing failed.
        if (outcome.showFailed) {
            viewModel.clearStreaksForFlow(position)
        }
        if (!adKey.isBlank()) {
            // shouldResetStreaks is false, so streaks are reset only by the showFailed branch
            // above.
            viewModel.cancelTask(adKey, shouldResetStreaks = false)
        }
    }
}
