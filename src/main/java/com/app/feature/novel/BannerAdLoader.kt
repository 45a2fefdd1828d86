/*
 * Requests the banner placement config for a scene at 320x50 and drops the reply if bannerToken
 * has moved on. Otherwise it checks review mode, resolves a placement ID and starts BannerLoadTask
 * on the main thread. The review-blocked and empty-ID exits close the request through
 * finishBannerRequest. The stale-token exit returns without calling it, so the newer request's
 * state is left untouched.
 */
package com.app.feature.novel

import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载 Banner 广告位配置，解析出广告位 ID 后切到主线程继续展示流程。
 */
class BannerAdLoader(
    private val viewModel: NovelViewModel,
    private val sceneId: String,
    private val requestToken: Long,
    private val preserveCurrentAdOnFailure: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val placementData: AdPlacementData? = viewModel.requestBannerPlacement(sceneId, 320, 50)
        // 期间已发起新的请求时放弃本次结果
        if (requestToken != viewModel.bannerToken) {
            return
        }
        val blocked = viewModel.applyAdPlacementReviewMode(placementData, "banner/$sceneId")
        if (blocked) {
            // A review block always closes with false rather than preserveCurrentAdOnFailure.
            viewModel.finishBannerRequest(requestToken, false)
            viewModel.trackEvent(
                "跳过Banner广告展示",
                "小说广告",
                extra = mapOf(
                    "sceneId" to sceneId,
                    "reason" to "接口返回审核模式"
                )
            )
            return
        }
        // 优先取第一个 placement 的 ID，没有时退回场景配置的 ID
        val codeId = (placementData?.placements?.firstOrNull()?.placementId
            ?: placementData?.scene?.placementId)?.trim() ?: ""
        if (codeId.isBlank()) {
            viewModel.trackEvent(
                "Banner广告位为空",
                "小说广告",
                extra = mapOf("sceneId" to sceneId)
            )
            viewModel.finishBannerRequest(requestToken, preserveCurrentAdOnFailure)
            return
        }
        // The suspend fetch above runs on the caller's context, but BannerLoadTask is always run
        // on Main.
        withContext(Dispatchers.Main) {
            BannerLoadTask(sceneId, codeId, viewModel, requestToken, preserveCurrentAdOnFailure).run()
        }
    }
}
