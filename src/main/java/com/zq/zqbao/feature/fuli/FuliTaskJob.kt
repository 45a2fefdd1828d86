package com.zq.zqbao.feature.fuli

import android.app.Activity
import com.zq.zqbao.data.remote.model.FuliTaskItem

internal suspend fun FuliTaskJob(
    viewModel: FuliViewModel,
    item: FuliTaskItem,
    activity: Activity,
    onSuccess: FuliTaskSheetAction,
) {
    viewModel.rewardSyncInProgress.value = true
    viewModel.isLoadingState.value = true
    val taskId = viewModel.createTaskId(item)
    // This default stays if runInterstitialFlow throws, so finally still clears loading.
    var flowResult = TaskInterstitialResult(shouldContinue = false, isSuccess = false)
    try {
        flowResult = viewModel.runInterstitialFlow(item, activity, taskId)
    } finally {
        viewModel.rewardSyncInProgress.value = false
        // When the flow continues, isLoadingState stays true past this point.
        if (!flowResult.shouldContinue) {
            viewModel.isLoadingState.value = false
        }
    }
    if (flowResult.shouldContinue) {
        onSuccess(taskId, flowResult.rewardAmount, flowResult.rewardOnSuccess)
    }
}
