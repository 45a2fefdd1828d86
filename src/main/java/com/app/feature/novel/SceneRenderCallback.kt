/*
 * Bridges an ad SDK load result into a suspended coroutine. onSuccess and onFail each record a
 * tracking event tagged with sceneId and flowType, then resume the continuation with true or
 * false. The shared AtomicBoolean lets only the first result that claims it resume, and an
 * inactive continuation, such as a cancelled one, is not resumed.
 */
package com.app.feature.novel

import app.ads.AdCallback
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean

class SceneRenderCallback(
    private val sceneId: String,
    private val flowType: Int,
    private val codeId: String,
    private val viewModel: NovelViewModel,
    private val resumed: java.util.concurrent.atomic.AtomicBoolean,
    private val continuation: CancellableContinuation<Boolean>,
) : AdCallback {
    override fun onFail(code: Int, msg: String) {
        val builder = StringBuilder("小说章节自渲染信息流加载失败: sceneId=")
        builder.append(sceneId)
        builder.append(", flowType=")
        builder.append(flowType).append(", code=").append(code).append(", msg=")
        val message = builder.append(msg).toString()
        // The failure event carries the SDK code and reason, and the success event carries codeId
        // instead.
        val map = mapOf(
            "sceneId" to sceneId,
            "flowType" to flowType,
            "code" to code,
            "reason" to msg,
        )
        viewModel.trackEvent(
            "章节自渲染信息流SDK加载失败",
            "小说广告",
            extra = map,
        )
        // compareAndSet claims the flag atomically, so any later callback that shares this flag
        // finds it true and skips resuming. Resuming the same continuation twice would throw. The
        // flag is claimed even when the continuation is no longer active.
        if (resumed.compareAndSet(false, true) && continuation.isActive) {
            continuation.resumeWith(Result.success(false))
        }
    }

    override fun onSuccess() {
        val message = "小说章节自渲染信息流加载成功: sceneId=$sceneId, flowType=$flowType, codeId=$codeId"
        val map = mapOf(
            "sceneId" to sceneId,
            "flowType" to flowType,
            "codeId" to codeId,
        )
        viewModel.trackEvent(
            "章节自渲染信息流SDK加载成功",
            "小说广告",
            extra = map,
        )
        // The same single-resume guard as onFail; the first caller wins and supplies the result.
        if (resumed.compareAndSet(false, true) && continuation.isActive) {
            continuation.resumeWith(Result.success(true))
        }
    }
}
