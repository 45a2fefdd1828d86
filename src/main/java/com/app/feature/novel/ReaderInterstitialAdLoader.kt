/*
 * Fetches the reader interstitial placement within a 10-second limit, picks an ad code from it,
 * loads the ad and shows it on the main thread, then suspends until the ad closes. load wraps
 * runLoad, so errors other than caller cancellation are logged and end with onComplete. Each early
 * return in runLoad also calls onComplete. The two private helpers turn the ad helper's callbacks
 * into coroutine resumes. Their isActive checks ignore late or repeated callbacks.
 */
package com.app.feature.novel

import android.app.Activity
import android.util.Log
import app.ads.AdCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

// Resolves the reader interstitial placement, then loads and shows it; onComplete runs on every exit path.
internal class ReaderInterstitialAdLoader(
    private val viewModel: NovelViewModel,
    private val activity: Activity,
    private val onComplete: () -> Unit
) {

    suspend fun load() {
        try {
            runLoad()
        } catch (e: Exception) {
            // A cancelled caller is passed on; the placement fetch's own timeout ends like any failure.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Log.d(NOVEL_HOME_LOG_TAG, "阅读页设置下一章插屏异常: sceneId=novel_reader_interstitial, error=${e.message}")
            onComplete()
        }
    }

    private suspend fun runLoad() {
        // The same value 73 is used as the string coin type key, as the flowType query value and
        // as the flow type saved and passed on below.
        val resolvedFlowType = 73
        val coinTypeKey = resolvedFlowType.toString()
        // query and context are only logged; the fetch itself receives only coinTypeKey.
        val query = mapOf(
            "adFormat" to "INTERSTITIAL",
            "sceneId" to "novel_reader_interstitial",
            "coinTypeKey" to coinTypeKey,
            "flowType" to 73
        )
        val context = mapOf(
            "saveConfig" to false,
            "adPosition" to "novel_reader_interstitial"
        )
        val gson = viewModel.gson
        Log.d(NOVEL_HOME_LOG_TAG, "阅读页设置下一章插屏请求地址: GET ${NovelViewModel.buildPlacementUrl(query)}")
        Log.d(NOVEL_HOME_LOG_TAG, "阅读页设置下一章插屏请求参数: query=${gson.toJson(query)}, body={}, context=${gson.toJson(context)}")
        // A fetch slower than 10 seconds throws TimeoutCancellationException, which load handles
        // like any failure.
        val placement = withTimeout(10_000L) {
            viewModel.InterstitialLoadCoroutine(coinTypeKey)
        }
        Log.d(NOVEL_HOME_LOG_TAG, "阅读页设置下一章插屏请求返回: ${gson.toJson(placement)}")
        // When this returns true, no ad is loaded and the flow finishes at once.
        if (viewModel.applyAdPlacementReviewMode(placement, "interstitial/novel_reader_interstitial")) {
            onComplete()
            return
        }
        // The first placement's id is preferred, and the scene's placementId is the fallback. A
        // null placement, or neither id present, leaves codeId empty.
        val codeId = (placement?.placements?.firstOrNull()?.placementId
            ?: placement?.scene?.placementId)
            ?.trim()
            .orEmpty()
        val fkText = placement?.fk
        val fkSourceText = placement?.fkSource.orEmpty()
        Log.d(NOVEL_HOME_LOG_TAG, 
            "阅读页设置下一章插屏广告ID解析: " +
                "sceneId=novel_reader_interstitial, " +
                "codeId=$codeId, fk=$fkText, fkSource=$fkSourceText"
        )
        if (codeId.isBlank()) {
            onComplete()
            return
        }
        // Recorded before loading starts, so it is saved even when the load fails.
        viewModel.advHelper.flowContextCache.saveFlowContext(
            resolvedFlowType,
            "interstitial",
            "novel_reader_interstitial",
            codeId,
            null
        )
        // Resumes true from onSuccess or false from onFail; false finishes without showing.
        val loaded = withContext(Dispatchers.Main) {
            loadReaderInterstitial(activity, viewModel, resolvedFlowType, codeId)
        }
        if (!loaded) {
            Log.d(NOVEL_HOME_LOG_TAG, 
                "阅读页设置下一章插屏加载失败: sceneId=novel_reader_interstitial, flowType=${resolvedFlowType}, codeId=${codeId}"
            )
            onComplete()
            return
        }
        // Suspends until the ad is closed or fails to show; onComplete runs only after that.
        withContext(Dispatchers.Main) {
            awaitCachedInterstitialOnMain(
                activity = activity,
                viewModel = viewModel,
                resolvedFlowType = resolvedFlowType,
                codeId = codeId
            )
        }
        onComplete()
    }
}

/** Loads the reader interstitial through the ad manager; true once it is ready to show. */
private suspend fun loadReaderInterstitial(activity: Activity, viewModel: NovelViewModel, resolvedFlowType: Int, codeId: String): Boolean =
    suspendCancellableCoroutine { cont ->
        viewModel.advHelper.loadInterstitial(codeId, object : AdCallback {
            override fun onSuccess() {
                // The isActive check stops a resume after cancellation or after a first callback
                // has already resumed.
                if (cont.isActive) cont.resume(true)
            }

            override fun onFail(code: Int, message: String) {
                Log.d(NOVEL_HOME_LOG_TAG, "阅读页插屏加载失败: flowType=$resolvedFlowType, codeId=$codeId, code=$code, msg=$message")
                if (cont.isActive) cont.resume(false)
            }
        }, activity)
    }

/** Shows the loaded interstitial and returns once it is closed or fails to show. */
private suspend fun awaitCachedInterstitialOnMain(activity: Activity, viewModel: NovelViewModel, resolvedFlowType: Int, codeId: String) {
    suspendCancellableCoroutine { cont ->
        val callback = object : AdCallback {
            // A successful show does not end the wait; only the close lambda or onFail does.
            override fun onSuccess() = Unit

            override fun onFail(code: Int, message: String) {
                Log.d(NOVEL_HOME_LOG_TAG, "阅读页插屏展示失败: flowType=$resolvedFlowType, codeId=$codeId, code=$code, msg=$message")
                if (cont.isActive) cont.resume(Unit)
            }
        }
        // The trailing lambda is the normal close path and resumes the waiting coroutine.
        viewModel.advHelper.showInterstitial(activity, callback) { if (cont.isActive) cont.resume(Unit) }
    }
}
