/*
 * Handles one flip-card button tap. It marks FuliViewModel as loading, waits for the ad SDK when
 * needed, loads a rewarded ad for scene 108 and then launches the reward task. All state lives on
 * the view model, and the finally block resets it on every exit path, including the early return
 * and thrown exceptions.
 */
package com.zq.zqbao.feature.fuli

import app.ads.AdType
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.launch

/** 翻卡按钮：加载激励视频并执行对应业务任务。 */
internal class FlipCardRewardJob(
    private val viewModel: FuliViewModel,
    private val position: Int,
    private val source: String,
    private val originalTask: FuliTaskItem,
    private val activity: Activity,
) {
    suspend fun run() {
        viewModel.adLoadingFlag.value = true
        viewModel.activeCardIndex = position
        viewModel.currentSceneKey = source.ifBlank { "list" }
        try {
            // The SDK wait is skipped only when wxShareStatus equals 1. If the wait fails, the
            // streaks for this card position are cleared and the job returns.
            if (viewModel.adGate.wxShareStatus != 1) {
                if (!viewModel.waitForSdkInit("翻卡激励视频")) {
                    viewModel.clearStreaksForFlow(position)
                    return
                }
            }
            val adCodeId =
                originalTask.jumpValue.trim().ifBlank { "fuli_flip_card" }
            // createTaskId and buildTaskLabel both read this copy. It fixes the key, the jump type
            // "ad" and flow type 108, and keeps only the card's own ad code, or the fixed key when
            // that code is blank.
            val stableTaskId = originalTask.copy(
                taskKey = "fuli_flip_card",
                jumpType = "ad",
                jumpValue = adCodeId,
                flowType = 108,
            )
            val rewardSessionId = viewModel.createTaskId(stableTaskId)

            viewModel.adGate.setCaipuDrawAdInterval(108)
            viewModel.isLoadingState.value = true

            val taskLabel = viewModel.buildTaskLabel(stableTaskId)
            val onRewardVerified: suspend () -> Unit = { viewModel.onFlipCardRewarded(taskLabel) }
            viewModel.adConfigStore.loadRewardedOrFallback(
                activity = activity,
                scene = 108,
                sceneFuncKey = "fuli_flip_card",
                rewardSessionId = rewardSessionId,
                onRewardVerified = onRewardVerified,
                onAdShown = {
                    viewModel.onFlipCardAdShown(activity, position, rewardSessionId, onRewardVerified)
                },
            )

            // launch returns at once, so the finally block below runs while launchRewardTask may
            // still be working.
            viewModel.viewModelScope.launch { viewModel.launchRewardTask(index = position) }
        } finally {
            // 无论成功、失败或提前返回，都复位加载状态并释放激励广告占用。
            viewModel.isLoadingState.value = false
            viewModel.adManager.loadingAdTypes.remove(AdType.REWARDED)
            viewModel.adLoadingFlag.value = false
        }
    }
}
