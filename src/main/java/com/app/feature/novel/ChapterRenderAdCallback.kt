/*
 * Handles the result of showing a self-rendered feed ad inside a chapter. Success only records a
 * tracking event. Failure records one with the code and reason, clears the native ad for this
 * request token, and then runs onResult.
 */
package com.app.feature.novel

import app.ads.AdCallback

class ChapterRenderAdCallback(
    private val onDone: Function1<*, *>,
    private val viewModel: NovelViewModel,
    private val chapterScene: NovelReaderFeedAdUiState,
    private val requestToken: Long,
    private val onResult: () -> Unit
) : AdCallback {

    override fun onSuccess() {
        mapOf(
            "sceneId" to chapterScene.sceneId
        )
            .let { viewModel.trackEvent("章节自渲染信息流广告展示成功", "小说广告", null, null, null, null, it) }
    }

    override fun onFail(code: Int, msg: String) {
        "小说章节自渲染信息流展示失败: sceneId=${chapterScene.sceneId}, code=$code, msg=$msg"
        mapOf(
            "sceneId" to chapterScene.sceneId,
            "code" to code,
            "reason" to msg
        )
            .let { viewModel.trackEvent("章节自渲染信息流广告展示失败", "小说广告", null, null, null, null, it) }
        viewModel.clearNativeAd(requestToken)
        // Runs after the ad is cleared, and only on failure; onSuccess never calls it.
        onResult()
    }
}
