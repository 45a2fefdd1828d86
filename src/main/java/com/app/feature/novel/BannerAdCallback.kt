/*
 * Reports the outcome of showing one novel banner ad. Success and failure each send a tracking
 * event tagged with the scene id. Failure also ends the request identified by the token, passing
 * false.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import app.ads.AdCallback

class BannerAdCallback(
    private val requestToken: Long,
    private val scene: NovelBannerAdUiState,
    private val bannerContainer: FrameLayout,
    private val viewModel: NovelViewModel
) : AdCallback {

    override fun onSuccess() {
        "小说Banner展示成功: token=$requestToken, scene=${scene.sceneId}, childCount=${bannerContainer.childCount}"
        mapOf(
            "sceneId" to scene.sceneId,
            "requestToken" to requestToken
        )
            .let { viewModel.trackEvent("Banner广告展示成功", "小说广告", null, null, null, null, it) }
    }

    override fun onFail(code: Int, msg: String) {
        "小说Banner展示失败: code=$code, msg=$msg"
        mapOf(
            "sceneId" to scene.sceneId,
            "code" to code,
            "reason" to msg
        )
            .let { viewModel.trackEvent("Banner广告展示失败", "小说广告", null, null, null, null, it) }
        // Runs only on failure; onSuccess records its event but does not call finishBannerRequest.
        viewModel.finishBannerRequest(requestToken, false)
    }
}
