/*
 * Preloads a rewarded video ad for a welfare task and records it on the shared view model as
 * activeJob. prefetch waits for SDK init, requests placement data, picks a placement id, then
 * either reuses an ad already ready or preloads one on the main thread. Every exit, including
 * early returns and caught exceptions, clears viewModel.isRewardClaiming through the finally
 * block.
 */
package com.zq.zqbao.feature.fuli

import app.ads.AdType
import app.support.AppLog
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * sceneId: 广告场景ID
 * flowType: 流程类型ID
 * taskItem: 任务项实体（含 taskKey 等）
 */
class FuliPrefetchRewardVideo(
    private val viewModel: FuliViewModel,
    private val sceneId: String,
    private val flowType: Int,
    private val taskItem: FuliTaskItem
) {
    /**
     * Returns early when waitForSdkInit reports false. Errors are logged, not rethrown, and
     * isRewardClaiming is always cleared on exit.
     */
    suspend fun prefetch() {
        try {
            val sdkInited = viewModel.waitForSdkInit("福利任务预加载激励视频")
            if (!sdkInited) return

            // 请求广告
            val adData = viewModel.adRequester.requestAd(
                adType = AdType.REWARDED,
                sceneId = sceneId,
                flowType = flowType
            )

            // Prefers the first placement's id, falling back to the scene's placement id; a null
            // adData gives null, which the blank check then skips.
            val placementId = adData?.placements?.firstOrNull()?.placementId
                ?: adData?.scene?.placementId

            if (placementId.isNullOrBlank()) {
                AppLog.d("福利任务激励视频预加载跳过：广告位为空 sceneId=$sceneId taskKey=${taskItem.taskKey}")
                viewModel.isRewardClaiming = false
                return
            }

            // Built before the readiness check, so the ready path and the preloaded path store the
            // same record.
            val preloaded = PreloadedTaskAd(sceneId, placementId, taskItem.taskKey, flowType)

            // 若已加载则直接缓存
            if (viewModel.adManager.isAdReady(AdType.REWARDED, placementId)) {
                viewModel.activeJob = preloaded
                viewModel.isRewardClaiming = false
                return
            }

            // 在主线程预加载
            val seq = maxOf(0, viewModel.adManager.rewardUserId)
            // seq is clamped with maxOf, so a rewardUserId of -1 is passed as 0; activeJob is set
            // only when the preload reports success.
            val ok = withContext(Dispatchers.Main) {
                viewModel.preloadRewardedAd(placementId, seq, true)
            }

            if (ok) {
                viewModel.activeJob = preloaded
            } else {
                AppLog.d("福利任务激励视频预加载失败: sceneId=$sceneId taskKey=${taskItem.taskKey}")
            }
        } catch (e: Exception) {
            AppLog.d("福利任务激励视频预加载异常: ${e.message}")
        } finally {
            viewModel.isRewardClaiming = false
        }
    }
}
