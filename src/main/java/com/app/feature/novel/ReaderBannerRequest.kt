/*
 * Starts a banner ad load for one reader chapter through state held on NovelViewModel. Disabled
 * requests just close the banner. Other requests take a fresh token, log and track the request,
 * and stop if the review-mode check fires. Otherwise the previous banner job is cancelled, the
 * banner state is reset or kept but marked loading, and BannerAdLoader runs in a job stored on the
 * view model for the next request to cancel.
 */
package com.app.feature.novel

import androidx.lifecycle.viewModelScope
import android.util.Log
import kotlinx.coroutines.launch

class ReaderBannerRequest(
    private val enabled: Boolean,
    private val params: NovelBook,
    private val chapterIndex: Int,
    private val viewModel: NovelViewModel,
    private val keepCurrent: Boolean,
    private val inputWidth: Float,
) {
    fun request() {
        val bookId = params.id
        // Returns before the token is raised, so a disabled call leaves bannerToken as it was.
        if (!enabled) {
            Log.i(
                NOVEL_HOME_LOG_TAG,
                "审核模式跳过阅读页Banner请求且不保留底部占位: bookId=$bookId, chapterIndex=$chapterIndex",
            )
            viewModel.closeBanner()
            return
        }
        Log.i(
            NOVEL_HOME_LOG_TAG,
            "阅读页Banner按章节请求: bookId=$bookId, chapterIndex=$chapterIndex, keepCurrent=$keepCurrent",
        )
        val sceneId = "novel_reader_banner".trim().ifBlank {
            "novel_detail_banner"
        }
        // Raises the shared token before any early return, e.g. 4 becomes 5. The same value goes
        // to finishBannerRequest, showToken and BannerAdLoader.
        val requestToken = viewModel.bannerToken + 1L
        viewModel.bannerToken = requestToken
        Log.i(
            NOVEL_HOME_LOG_TAG,
            buildString {
                append("书籍页面Banner请求链开始: ")
                append("sceneId=$sceneId, requestToken=$requestToken")
                append(", inputWidth=$inputWidth")
                append(", inputHeight=50.0")
                append(", width=320.0, height=50.0")
            },
        )
        viewModel.trackEvent(
            "请求Banner广告",
            "小说广告",
            extra = mapOf(
                "sceneId" to sceneId,
                "requestToken" to requestToken,
                "width" to 320,
                "height" to 50,
            ),
        )
        if (viewModel.checkReviewModeBeforeAdRequest("banner/$sceneId")) {
            viewModel.bannerJob?.cancel()
            viewModel.finishBannerRequest(requestToken, false)
            viewModel.trackEvent(
                "跳过Banner广告请求",
                "小说广告",
                extra = mapOf("sceneId" to sceneId, "reason" to "审核模式"),
            )
            return
        }
        viewModel.bannerJob?.cancel()
        val currentBannerState = viewModel.bannerState.value
        val hasCurrentBanner = currentBannerState.visible
        // keepCurrent only counts while a banner is visible: keepCurrent true with visible false
        // gives false, so the banner is destroyed and the state reset.
        val shouldKeepCurrentFinal = keepCurrent && hasCurrentBanner
        Log.i(
            NOVEL_HOME_LOG_TAG,
            buildString {
                append("小说Banner刷新策略: ")
                append("sceneId=$sceneId, requestToken=$requestToken")
                append(", keepCurrent=$keepCurrent")
                append(", hasCurrent=$hasCurrentBanner")
                append(", shouldKeepCurrent=$shouldKeepCurrentFinal")
            },
        )
        if (!shouldKeepCurrentFinal) {
            viewModel.advHelper.destroyBanner()
            viewModel.bannerState.value = NovelBannerAdUiState(
                isLoading = true,
                showToken = requestToken,
                sceneId = sceneId,
            )
        } else {
            // Keeps the shown banner and its old showToken, changing only isLoading.
            viewModel.bannerState.value = viewModel.bannerState.value.copy(isLoading = true)
        }
        viewModel.bannerJob = viewModel.viewModelScope.launch {
            BannerAdLoader(viewModel, sceneId, requestToken, shouldKeepCurrentFinal).invoke(this)
        }
    }
}
