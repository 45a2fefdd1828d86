package com.app.feature.novel

import android.app.Activity
import common.ErrorReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

// Resolves the reader interstitial placement, then loads and shows it; onComplete runs on every exit path.
private class ReaderInterstitialAdLoader(
    private val viewModel: NovelViewModel,
    private val activity: Activity,
    private val onComplete: () -> Unit
) {

    suspend fun load() {
        try {
            runLoad()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logDebug("阅读页设置下一章插屏异常: sceneId=novel_reader_interstitial, error=${e.message}")
            onComplete()
        }
    }

    private suspend fun runLoad() {
        val resolvedFlowType = 73
        val coinTypeKey = ErrorReporter.codeFor(resolvedFlowType)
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
        logDebug("阅读页设置下一章插屏请求地址: GET ${NovelViewModel.buildUrl(query)}")
        logDebug("阅读页设置下一章插屏请求参数: query=${gson.toJson(query)}, body={}, context=${gson.toJson(context)}")
        // The placement fetch is capped at 10 seconds.
        val placement = withTimeout(10_000L) {
            viewModel.fetchAdPlacement(coinTypeKey)
        }
        logDebug("阅读页设置下一章插屏请求返回: ${gson.toJson(placement)}")
        // A true result means the placement was already dealt with, so nothing is loaded here.
        if (NovelViewModel.handlePlacement(viewModel, placement, "interstitial/novel_reader_interstitial")) {
            onComplete()
            return
        }
        // The first entry in placements wins over the scene's id; the result is trimmed and empty
        // when neither exists.
        val codeId = (placement?.placements?.firstOrNull()?.placementId
            ?: placement?.scene?.placementId)
            ?.trim()
            .orEmpty()
        val fkText = placement?.fk
        val fkSourceText = placement?.fkSource.orEmpty()
        logDebug(
            "阅读页设置下一章插屏广告ID解析: " +
                "sceneId=novel_reader_interstitial, " +
                "codeId=$codeId, fk=$fkText, fkSource=$fkSourceText"
        )
        // Without a code id there is nothing to load.
        if (codeId.isBlank()) {
            onComplete()
            return
        }
        // The flow type is recorded before loading, so it is on record even if the load fails.
        viewModel.adManager.flowTypeStore.record(
            resolvedFlowType,
            "interstitial",
            "novel_reader_interstitial",
            codeId,
            null
        )
        val loaded = withContext(Dispatchers.Main) {
            loadReaderInterstitial(activity, viewModel, resolvedFlowType, codeId)
        }
        if (!loaded) {
            logDebug(
                "阅读页设置下一章插屏加载失败: sceneId=novel_reader_interstitial, flowType=${resolvedFlowType}, codeId=${codeId}"
            )
            onComplete()
            return
        }
        // onComplete waits until the cached interstitial step on the main thread returns.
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
