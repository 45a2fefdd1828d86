package com.app.feature.novel

import android.app.Activity
import kotlinx.coroutines.CancellationException

/** The chapter self-render feed ad's request, as [chapterSelfRenderAdLambda] runs it. */
internal object ExtAdUtils {
    /**
     * Resolves the DRAW placement of [sceneId] (flow type 74) and loads one feed ad for its code id
     * ([NovelAdFlowLoader]). A loaded ad is shown in the reader while [requestId] is still the reader's
     * feed-ad token; otherwise the request is closed. [onDismiss] goes on with the chapter switch on
     * every path.
     */
    suspend fun isSCR(sceneId: String, viewModel: NovelViewModel, requestId: Long, onDismiss: () -> Unit, activity: Activity) {
        val loaded = try {
            val placement = DrawRequestSender(viewModel, sceneId, "74")
            // The first entry in placements wins over the scene's id, as for the reader's other ads.
            val codeId = (placement?.placements?.firstOrNull()?.placementId ?: placement?.scene?.placementId)?.trim().orEmpty()
            !viewModel.applyAdPlacementReviewMode(placement, "draw/$sceneId") && codeId.isNotEmpty() &&
                NovelAdFlowLoader(74, activity, viewModel, codeId, sceneId).load()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (loaded && requestId == viewModel.nativeToken) {
            viewModel.readerFeedAdState.value = NovelReaderFeedAdUiState(false, true, requestId, sceneId)
        } else {
            viewModel.clearNativeAd(requestId)
        }
        onDismiss()
    }
}
