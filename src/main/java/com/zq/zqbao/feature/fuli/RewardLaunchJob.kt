/*
 * Starts a reward task's ad flow. A blank pair id or task key is filled in from the task item, the
 * launch is logged and the video is prewarmed. After that the flow splits. When skipInterstitial
 * is set, runAdFlow runs directly. Otherwise a FuliTaskClaimJob is handed to the reward ad
 * controller as the interstitial callback. Both paths share one RewardAdRequestAction built from
 * the resolved reward scene. The loading flags, and removal of the rewarded loader, are handled in
 * finally, whether the call returns early, finishes or throws.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.ads.AdType
import com.zq.zqbao.data.remote.model.FuliTaskItem

/**
 * 启动奖励任务：跳过插页时直接进入奖励广告流程，否则交由奖励广告控制器处理。
 */
internal suspend fun FuliViewModel.launchRewardTask(
    pairId: String,
    rawTaskKey: String,
    taskItem: FuliTaskItem,
    flowType: Int,
    /** 是否跳过流程前的插页 */
    skipInterstitial: Boolean,
    flowTypeOverride: Int,
    activity: Activity,
    rewardStep: Int,
    autoClaim: Boolean,
    skipAd: Boolean,
    forceReload: Boolean
) {
    adLoadingFlag.value = true
    isLoadingState.value = true
    try {
        var rewardPairId = pairId
        // The key is trimmed first, so a key of only spaces counts as blank and is replaced from
        // the task item.
        var rewardTaskKey = rawTaskKey.trim()
        if (rewardPairId.isBlank()) {
            rewardPairId = createTaskId(taskItem)
        }
        if (rewardTaskKey.isBlank()) {
            rewardTaskKey = resolveRewardKey(taskItem)
        }
        reportEvent(10007, buildTaskLog(
            taskItem,
            "launch",
            "rewardTaskKey=$rewardTaskKey,resolvedFlowType=$flowType,rewardPairId=$rewardPairId,skipInterstitial=$skipInterstitial,flowTypeOverride=$flowTypeOverride"
        ))
        prewarmVideoTask(taskItem, rewardPairId)
        // A zero or negative flowType leaves the ad gate interval untouched.
        if (flowType > 0) {
            adGate.setCaipuDrawAdInterval(flowType)
        }
        val rewardScene = resolveRewardScene(taskItem)
        val preRewardAction = RewardAdRequestAction(
            viewModel = this@launchRewardTask,
            rewardScene = rewardScene,
            flowType = flowType,
            rewardTaskKey = rewardTaskKey
        )

        // Direct path: no placement code is resolved and the reward ad controller is not called.
        if (skipInterstitial) {
            runAdFlow(
                taskItem = taskItem,
                activity = activity,
                rewardPairId = rewardPairId,
                rewardTaskKey = rewardTaskKey,
                flowType = flowType,
                rewardScene = rewardScene,
                rewardStep = rewardStep,
                autoClaim = autoClaim,
                skipAd = skipAd,
                forceReload = forceReload,
                preRewardAction = preRewardAction
            )
            return
        }

        // The placement code uses the resolved task key, which may have been replaced above.
        val adPlacementCode = com.zq.zqbao.feature.fuli.util.adPlacementFor(
            flowType = flowType,
            taskKey = rewardTaskKey
        )

        val flowTypeValue = flowType
        val taskKeyName = rewardTaskKey
        val pairIdValue = rewardPairId
        // Carries the same ids, scene and options as the direct path, so the flow after the
        // interstitial gets identical inputs.
        val onInterstitialAction = FuliTaskClaimJob(
            viewModel = this,
            taskItem = taskItem,
            activity = activity,
            rewardPairId = pairIdValue,
            rewardTaskKey = taskKeyName,
            flowType = flowTypeValue,
            rewardScene = rewardScene,
            rewardStep = rewardStep,
            autoClaim = autoClaim,
            skipAd = skipAd,
            forceReload = forceReload,
            preRewardAction = preRewardAction
        )
        rewardAdController.loadRewardedOrFallback(
            activity = activity,
            flowType = flowTypeValue,
            taskKey = taskKeyName,
            rewardPairId = pairIdValue,
            placementCode = adPlacementCode,
            preRewardAction = preRewardAction,
            onInterstitialAction = onInterstitialAction
        )
    } finally {
        // Also runs after the early return in the skipInterstitial path.
        isLoadingState.value = false
        // 流程结束后释放奖励 loader 引用
        adManager.loaders.remove(AdType.REWARDED)
        adLoadingFlag.value = false
    }
}
