package com.zq.zqbao.feature.fuli

import android.app.Activity
import com.zq.zqbao.data.remote.model.FuliTaskItem

/**
 * What follows a task's interstitial (FuliTaskJob): the task's reward video, under the pair id,
 * flow type and reward key the interstitial step settled. Written from its callers; rewardBack 1
 * marks a start from the sign-in popup.
 */
class FuliTaskSheetAction(
    private val viewModel: FuliViewModel,
    private val item: FuliTaskItem,
    private val activity: Activity?,
    private val rewardBack: Int,
) : (String, Int, String) -> Unit {
    override fun invoke(rewardPairId: String, flowType: Int, rewardTaskKey: String) {
        viewModel.startRewardAd(item, activity, rewardPairId, rewardBack == 1, false, flowType, rewardTaskKey)
    }
}
