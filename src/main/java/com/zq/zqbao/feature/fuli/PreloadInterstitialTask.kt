package com.zq.zqbao.feature.fuli

import app.ads.AdType
import app.ads.AdType2
import com.zq.zqbao.data.remote.model.FuliTaskItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 后台预加载一个插屏广告，成功后存入 interstitialFlow。
 */
internal class PreloadInterstitialTask(
    private val viewModel: FuliViewModel,
    private val sceneId: String,
    private val taskId: Int,
    private val task: FuliTaskItem,
) {

    suspend fun run() {
        try {
            // If the SDK is not ready, this returns without loading anything, but the finally
            // block still resets interstitialShown.
            if (!viewModel.waitForSdkInit("福利任务预加载插屏")) return
            val placementData = viewModel.adRequester.requestAd(AdType2.INTERSTITIAL, sceneId, false, taskId, task.taskKey)
            // Uses the first placement's id and falls back to the scene's id. A null or blank
            // result skips the preload.
            val codeId = placementData?.placements?.firstOrNull()?.placementId
                ?: placementData?.scene?.placementId
            
            if (codeId.isNullOrBlank()) {
                AppLog.w("福利任务插屏预加载跳过：广告位为空 sceneId=$sceneId taskKey=${task.taskKey}")
                return
            }

            val preloadedAd = PreloadedTaskAd(
                sceneId = sceneId,
                codeId = codeId,
                rewardTaskKey = task.taskKey,
                rewardTaskId = taskId,
            )

            // 广告已就绪时直接使用，不需要再加载
            if (viewModel.adManager.isAdReady(AdType.INTERSTITIAL, codeId)) {
                viewModel.interstitialFlow = preloadedAd
                return
            }

            val loaded = withContext(Dispatchers.Main) {
                // The outer timeout uses the same limit as waitForAdEvent. A timeout gives null,
                // which counts as not loaded.
                val loadEvent = withTimeoutOrNull(AD_INTERSTITIAL_LOAD_TIMEOUT_MS) {
                    viewModel.adManager.waitForAdEvent(
                        adType = AdType.INTERSTITIAL,
                        timeoutMs = AD_INTERSTITIAL_LOAD_TIMEOUT_MS,
                        cachedAd = true,
                        match = { event ->
                            when (event) {
                                is AdEvent.Loaded -> event.adId == codeId
                                is AdEvent.LoadFailed -> event.adId == codeId
                                else -> false
                            }
                        },
                    )
                }
                // A matching LoadFailed event ends the wait early and also counts as not loaded.
                loadEvent is AdEvent.Loaded
            }
            if (loaded) {
                viewModel.interstitialFlow = preloadedAd
            } else {
                AppLog.w("福利任务插屏预加载失败: sceneId=$sceneId taskKey=${task.taskKey}")
            }
        } catch (e: Exception) {
            AppLog.w("福利任务插屏预加载异常: ${e.message}")
        } finally {
            // Runs on every exit path (early return, load failure, timeout or caught exception),
            // so interstitialShown is always false afterwards.
            viewModel.interstitialShown = false
        }
    }
}
