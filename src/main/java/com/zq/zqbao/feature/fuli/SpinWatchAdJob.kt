/*
 * Runs the daily spin rewarded-video flow. It resolves an ad code id, loads or reuses a rewarded
 * ad for scene 107, records the reward session on FuliViewModel, shows the ad through runTaskClaim
 * and reports the outcome as event 10051. sessionIdRef is written after loading, so the caller can
 * read the session id this run used. A missing code id or a failed load stops the task with a
 * reason string and skips the report.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.AdPlacementData
import app.ads.RewardPreloadResult
import app.support.AppLog
import android.app.Activity
import kotlin.jvm.internal.Ref

/**
 * 天天抽奖：加载激励视频后执行奖励会话。
 *
 * 本 job 负责：拿 codeId → 加载广告 → runTaskClaim 上报。
 */
class SpinWatchAdJob(
    private val adDataLoader: suspend () -> AdPlacementData?,
    private val rewardPairId: String,
    private val viewModel: FuliViewModel,
    private val sessionIdRef: Ref.ObjectRef<String>,
    private val activity: Activity,
) {
    /**
     * 功能：根据广告位预加载结果完成「天天抽奖」激励会话上报。
     * 参数：[preload] 可为 null。
     * 返回：无。
     * 实现：[preload] 带广告档案时不再查询；其 codeId 为空时取档案中第一个广告位或场景广告位。
     */
    suspend fun run(preload: RewardPreloadResult?) {
        // 优先使用传入的预加载结果，避免重复查询广告档案
        val placement = preload?.placement ?: adDataLoader()
        // Code ids are tried in this order: a non-blank preload codeId, then the first placement's
        // placementId, then the scene placement. For example, a preload with a blank codeId and
        // placements [A, B] yields A.
        val codeId =
            preload?.codeId?.takeIf { it.isNotBlank() }
                ?: (placement?.placements?.firstOrNull()?.placementId
                    ?: placement?.scene?.placementId)
        if (codeId.isNullOrBlank()) {
            AppLog.w("天天抽奖广告位为空: rewardPairId=$rewardPairId")
            viewModel.stopTask("spin_watch_ad_empty_code_id")
            return
        }
        val rewardSessionId =
            viewModel.adConfigStore.reuseRewardedOrLoad(
                codeId = codeId,
                sceneId = 107,
                sceneName = "spin_watch_ad",
                sceneParam = rewardPairId,
                reward = preload,
            )
        if (!rewardSessionId) {
            viewModel.stopTask("spin_watch_ad_load_fail")
            return
        }
        // A blank session id is still stored in sessionIdRef and lastSessionId, but it is kept out
        // of pendingSessions and is not cancelled at the end.
        val sessionId = viewModel.adManager.currentRewardSessionId().orEmpty()
        sessionIdRef.element = sessionId
        if (sessionId.isNotBlank()) {
            viewModel.pendingSessions[sessionId] = rewardPairId
        }
        viewModel.lastSessionId = sessionId
        viewModel.isLoadingState.value = false
        val claim =
            viewModel.runTaskClaim(
                activity = activity,
                showFailMsg = "天天抽奖激励视频",
            )
        val eventId = 10051
        val adTransId = viewModel.adManager.pendingAdKey.orEmpty()
        val extra =
            "scene=spin_watch_ad,rewarded=${claim.rewarded}," +
                "videoCompleted=${claim.videoCompleted},adSessionId=$sessionId," +
                "adTransId=$adTransId,rewardPairId=$rewardPairId"
        viewModel.reportEvent(eventId, extra)
        if (sessionId.isNotBlank()) {
            viewModel.cancelTask(sessionId, false)
        }
    }
}
