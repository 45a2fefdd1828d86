package com.app.feature.novel

import android.app.Activity
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Loads one feed ad for a chapter scene and gives up after 15 seconds.
 */
class NovelAdFlowLoader(
    val flowType: Int,
    val activity: Activity,
    val adManager: NovelViewModel,
    val codeId: String,
    val sceneId: String
) {
    suspend fun load(): Boolean {
        // The manager's feed load reports the load start itself.
        "小说章节自渲染信息流开始加载SDK广告: sceneId=$sceneId, flowType=$flowType, codeId=$codeId"
        // null when the SDK request did not finish within the timeout
        val result = withTimeoutOrNull(15000L) {
            FeedAdRequestCoroutine(flowType, activity, adManager, codeId, sceneId).load()
        }
        // Returns the SDK result as is. A timeout returns false after reporting the scene, flow
        // type and code id.
        if (result != null) return result
        "小说章节自渲染信息流加载超时: sceneId=$sceneId, flowType=$flowType, codeId=$codeId, timeout=15000ms"
        adManager.trackEvent(
            "章节自渲染信息流SDK加载超时",
            "小说广告",
            extra = mapOf("sceneId" to sceneId, "flowType" to flowType, "codeId" to codeId),
        )
        return false
    }
}
