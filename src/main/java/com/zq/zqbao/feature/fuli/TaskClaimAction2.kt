package com.zq.zqbao.feature.fuli

import android.app.Activity
import com.zq.zqbao.data.remote.model.FuliActionResponse
import com.zq.zqbao.data.remote.model.FuliTaskItem

/**
 * Runs a task action: marks adLoadingFlag while the action API is called, prepares the
 * chest ad when the resulting task needs it, then claims the resulting task.
 */
internal class TaskClaimAction2(
    private val viewModel: FuliViewModel,
    private val task: FuliTaskItem,
    private val rewardType: Int,
    private val activity: Activity
) {
    suspend fun run() {
        val taskKey = task.taskKey
        val taskId = FuliViewModel.newTaskSessionId(task)
        // Cleared in finally, so it resets on the early return below and on any exception from the
        // action call.
        viewModel.adLoadingFlag.value = true
        var result: FuliTaskItem? = null
        try {
            val action = task
            val actionResponse: FuliActionResponse? =
                viewModel.repository.performTaskAction(taskKey, if (taskId.isBlank()) null else taskId)
                    .getOrElse { error ->
                        viewModel.toastFlow.value = (error.message ?: "操作失败，请稍后重试")
                        null
                    }
            if (actionResponse != null) {
                val jumpTask = FuliViewModel.applyScene(viewModel, action, actionResponse.jumpValue)
                // The chest ad is prepared only for a positive rewardType and a resulting chest
                // task; a failed preparation returns before claiming.
                if (rewardType > 0 && jumpTask != null && FuliViewModel.isChestTask(jumpTask)) {
                    val adResult = FuliViewModel.prepareBaoxiangAd(viewModel, rewardType)
                    if (!adResult.success) {
                        viewModel.toastFlow.value = (adResult.message.orEmpty().ifBlank {
                            "宝箱暂不可领取，请稍后重试"
                        })
                        return
                    }
                }
                result = jumpTask
            }
        } finally {
            viewModel.adLoadingFlag.value = false
        }
        val finalResult = result
        if (finalResult != null) {
            // Runs after the flag is cleared, so the claim itself is not covered by adLoadingFlag.
            // Mask 0x70: this pair id, no popup, no retry, and the task's own flow and reward key.
            FuliViewModel.claimTaskReward(viewModel, finalResult, activity, taskId, false, 0x70)
        }
    }
}
