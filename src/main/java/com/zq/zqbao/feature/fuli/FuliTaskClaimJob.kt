/*
 * Holds one task's details and its ad flags until an ad preload finishes. It then passes all of
 * them, together with the preload result, to FuliViewModel.runAdFlow in a single call.
 */
package com.zq.zqbao.feature.fuli

import app.ads.RewardPreloadResult
import android.app.Activity
import com.zq.zqbao.data.remote.model.FuliTaskItem

private class FuliTaskClaimJob(
    private val viewModel: FuliViewModel,
    private val task: FuliTaskItem,
    private val activity: Activity,
    private val taskTitle: String,
    private val taskId: String,
    private val rewardCoins: Int,
    private val actionUrl: String,
    private val position: Int,
    private val autoClaim: Boolean,
    private val showAd: Boolean,
    private val isReplay: Boolean,
    private val callbacks: RewardAdRequestAction
) {
    /**
     * Suspends for as long as runAdFlow runs. position is passed on as taskIndex, and every other
     * value is forwarded under its own name.
     */
    suspend fun run(result: RewardPreloadResult) {
        viewModel.runAdFlow(
            task = task,
            activity = activity,
            taskTitle = taskTitle,
            taskId = taskId,
            rewardCoins = rewardCoins,
            actionUrl = actionUrl,
            taskIndex = position,
            autoClaim = autoClaim,
            showAd = showAd,
            isReplay = isReplay,
            callbacks = callbacks,
            preloadResult = result
        )
    }
}
