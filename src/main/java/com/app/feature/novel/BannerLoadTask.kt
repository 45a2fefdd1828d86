/*
 * Starts one banner ad load for a scene by building a BannerLoadCallback that carries the scene
 * token and keepCurrent flag, then handing it to the view model's advHelper.
 */
package com.app.feature.novel

import app.ads.AdType

/**
 * Banner 实际加载任务
 *
 * 创建 [BannerLoadCallback]，并以去除首尾空白的 codeId 发起 Banner 广告加载。
 */
internal class BannerLoadTask(
    private val sceneId: String,
    private val codeId: String,
    private val adManager: NovelViewModel,
    private val sceneToken: Long,
    private val keepCurrent: Boolean,
) {
    fun run() {
        "小说Banner开始加载SDK: sceneId=$sceneId, " +
            "codeId=$codeId, width=320.0, height=50.0"
        val callback = BannerLoadCallback(sceneToken, adManager, sceneId, codeId, keepCurrent)
        val adLoader = adManager.advHelper
        // Trimming once means the same cleaned id goes to launchLoad and to the deferred
        // loadBanner call.
        val trimmedCodeId = codeId.trim()
        adLoader.launchLoad(
            AdType.BANNER,
            callback, trimmedCodeId,
            { adLoader.loadBanner(trimmedCodeId, callback) },
        )
    }
}
