/*
 * Runs a task's interstitial step. It sets both loading flags, calls showTaskInterstitial, then
 * always clears adLoadingFlag. isLoadingState is cleared only when the flow cannot continue;
 * otherwise onSuccess receives the session id, flow type and reward task key.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import com.zq.zqbao.data.remote.model.FuliTaskItem

internal suspend fun FuliTaskJob(
    viewModel: FuliViewModel,
    item: FuliTaskItem,
    activity: Activity?,
    onSuccess: FuliTaskSheetAction,
) {
    viewModel.adLoadingFlag.value = true
    viewModel.isLoadingState.value = true
    // The id is created before the ad, so the same value reaches both showTaskInterstitial and
    // onSuccess.
    val taskId = FuliViewModel.newTaskSessionId(item)
    // This default stays if showTaskInterstitial throws, so finally still clears loading.
    var flowResult = TaskInterstitialResult(canContinue = false, shown = false)
    try {
        flowResult = viewModel.showTaskInterstitial(item, activity, taskId)
    } finally {
        viewModel.adLoadingFlag.value = false
        if (!flowResult.canContinue) {
            viewModel.isLoadingState.value = false
        }
    }
    if (flowResult.canContinue) {
        onSuccess(taskId, flowResult.flowType, flowResult.rewardTaskKey)
    }
}
