package com.app.feature.novel

import app.ads.AdCallback

/**
 * 小说 Banner 加载回调对象
 *
 * - [onSuccess]：token 仍是当前 Banner token 时，更新 Banner 状态并上报
 * - [onFail]：上报失败，并交给 [NovelViewModel.onBannerLoadFailed] 处理
 *
 * @param sceneToken  加载时捕获的 token（成功回调时校验是否仍有效）
 * @param adManager   小说 ViewModel 引用
 * @param sceneId     广告场景 ID
 * @param codeId      广告单元 CodeId
 * @param keepCurrent 是否保持当前 Banner 不替换
 */
internal class BannerLoadCallback(
    private val sceneToken: Long,
    private val adManager: NovelViewModel,
    private val sceneId: String,
    private val codeId: String,
    private val keepCurrent: Boolean,
) : AdCallback {

    override fun onFail(code: Int, msg: String) {
        "小说Banner加载失败: sceneId=$sceneId, code=$code, " +
            "keepCurrent=$keepCurrent, msg=$msg"
        adManager.trackEvent(
            "Banner广告加载失败", "小说广告",
            extra = mapOf("sceneId" to sceneId, "code" to code, "reason" to msg),
        )
        // The token goes on unchecked, so onBannerLoadFailed decides how to treat a failure from a
        // superseded load.
        adManager.finishBannerRequest(sceneToken, keepCurrent)
    }

    override fun onSuccess() {
        // A load whose token is no longer current is dropped without updating state or reporting.
        // This stops a slow earlier request from overwriting a newer banner.
        if (sceneToken != adManager.bannerToken) {
            return
        }
        adManager.bannerState.value = NovelBannerAdUiState(
            visible = true,
            showToken = sceneToken,
            sceneId = sceneId
        )
        "小说Banner加载成功: sceneId=$sceneId, codeId=$codeId"
        adManager.trackEvent(
            "Banner广告加载成功", "小说广告",
            extra = mapOf("sceneId" to sceneId, "codeId" to codeId),
        )
    }
}
