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
        // The controller is prepared before the load is reported and the request starts.
        adManager.adController.prepare()
        adManager.adController.reporter.reportLoad(flowType, "feed", sceneId, codeId, null)
        androidx.compose.material3.c_2.v("小说章节自渲染信息流开始加载SDK广告: sceneId=", sceneId, ", flowType=", flowType, ", codeId=").append(codeId).toString()
        // null when the SDK request did not finish within the timeout
        val result = withTimeoutOrNull(15000L) {
            FeedAdRequestCoroutine(flowType, null, activity, adManager, codeId, sceneId).invoke(this)
        }
        // Returns the SDK result as is. A timeout returns false after reporting the scene, flow
        // type and code id.
        if (result != null) return result
        androidx.compose.material3.c_2.v("小说章节自渲染信息流加载超时: sceneId=", sceneId, ", flowType=", flowType, ", codeId=").append(codeId).append(", timeout=15000ms").toString()
        NovelViewModel.reportEvent(
            adManager,
            "章节自渲染信息流SDK加载超时",
            "小说广告",
            null,
            null,
            null,
            null,
            mapOf("sceneId" to sceneId, "flowType" to flowType, "codeId" to codeId),
            60
        )
        return false
    }
}
