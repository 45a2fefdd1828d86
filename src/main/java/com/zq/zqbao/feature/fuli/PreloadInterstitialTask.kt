/*
 * Preloads one interstitial ad for a welfare task in the background and stores it in the view
 * model's preloadedInterstitial. It waits on awaitGroMoreReady, asks the ad requester for a
 * placement and picks a code id. An ad the manager already holds as ready is stored as is.
 * Otherwise a load runs on the main dispatcher, and the ad is stored only if that load succeeded.
 * interstitialShown is reset on every exit.
 */
package com.zq.zqbao.feature.fuli
import android.util.Log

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
            // When the readiness wait answers false, no ad is requested, but the finally block
            // still resets interstitialShown.
            if (!viewModel.awaitGroMoreReady("福利任务预加载插屏")) return
            val placementData = viewModel.adRequester.requestAd(AdType.INTERSTITIAL, sceneId, false, taskId, task.taskKey)
            // The first placement's id is used first, and the scene's placementId only when that
            // is null; with an empty placements list and a scene id of "A", codeId becomes "A".
            val codeId = placementData?.placements?.firstOrNull()?.placementId
                ?: placementData?.scene?.placementId
            
            // Null and blank ids are both skipped here, so every later step can rely on a
            // non-blank codeId.
            if (codeId.isNullOrBlank()) {
                Log.w(FuliViewModel.FULI_PAGE_TAG, "福利任务插屏预加载跳过：广告位为空 sceneId=$sceneId taskKey=${task.taskKey}")
                return
            }

            val preloadedAd = PreloadedTaskAd(
                sceneId = sceneId,
                codeId = codeId,
                taskKey = task.taskKey,
                flowType = taskId,
            )

            // 广告已就绪时直接使用，不需要再加载
            if (viewModel.adManager.isAdReady(AdType.INTERSTITIAL, codeId)) {
                // An ad that is already ready is stored without loading it again.
                viewModel.preloadedInterstitial = preloadedAd
                return
            }

            // The load answers through the SDK's callback, success or failure.
            val loaded = withContext(Dispatchers.Main) {
                // Only the Boolean from loadInterstitialAd decides below whether the ad is stored.
                viewModel.loadInterstitialAd(codeId)
            }
            if (loaded) {
                viewModel.preloadedInterstitial = preloadedAd
            } else {
                Log.w(FuliViewModel.FULI_PAGE_TAG, "福利任务插屏预加载失败: sceneId=$sceneId taskKey=${task.taskKey}")
            }
        } catch (e: Exception) {
            // Errors are only logged, so run() returns normally to its caller.
            Log.w(FuliViewModel.FULI_PAGE_TAG, "福利任务插屏预加载异常: ${e.message}")
        } finally {
            // This runs after success, early returns and caught errors alike.
            viewModel.interstitialShown = false
        }
    }
}
