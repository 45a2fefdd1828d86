/*
 * Shows a self-rendered feed ad when a chapter ends, then resumes the chapter switch. The entry
 * function exits when disabled and goes straight to onDismiss when the activity can't show an ad.
 * It drops a repeat trigger while the view model's adJob is still active, and also calls onDismiss
 * when the skip check matches. Otherwise it takes a new nativeToken, publishes a feed ad UI state
 * for that token and launches the ad load in viewModelScope. It passes onDismiss along so
 * continueAfterChapterAd runs once the ad flow ends.
 */
package com.app.feature.novel

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun chapterSelfRenderAdLambda(
    enabled: Boolean,
    book: NovelBook,
    chapterIndex: Int,
    viewModel: NovelViewModel,
    activity: Activity?,
    content: MutableState<*>,
    currentItem: MutableIntState,
    isChapterVip: Boolean,
    chapters: List<*>,
    currentPage: MutableIntState,
    pageOffset: MutableIntState,
    pageCount: Int,
    isFlat: Boolean,
    onNavigateBack: () -> Unit,
    selection: MutableState<*>
) {
    // Returns before onDismiss is even built, so nothing here advances the chapter when ads are
    // off.
    if (!enabled) return
    val sceneId = "novel_ad_selfrender"
    // 广告流程结束（跳过、拦截或展示完成）后继续章节切换
    val onDismiss: () -> Unit = {
        continueAfterChapterAd(
            chapterIndex, content, currentItem, enabled, book, viewModel, isChapterVip,
            chapters, currentPage, pageOffset, pageCount, isFlat, onNavigateBack, selection
        )
    }
    if (activity == null || activity.isFinishing || activity.isDestroyed) {
        viewModel.trackEvent(
            "章节自渲染信息流广告展示被拦截",
            "小说广告",
            extra = mapOf("sceneId" to sceneId, "reason" to "页面不可展示广告")
        )
        onDismiss()
        return
    }
    val vm = viewModel
    val activeJob = vm.adJob
    // A repeat trigger returns without calling onDismiss and without taking a new token, so only
    // the running request goes on.
    if (activeJob != null && activeJob.isActive) {
        vm.trackEvent(
            "章节自渲染信息流广告重复触发被拦截",
            "小说广告",
            extra = mapOf("sceneId" to sceneId)
        )
        return
    }
    System.currentTimeMillis()
    // Each request gets a new id. The UI state and clearNativeAd are keyed by it.
    val requestId = vm.nativeToken + 1L
    vm.nativeToken = requestId
    val actualSceneId = sceneId.trim().ifEmpty { sceneId }
    if (vm.shouldSkipAd("draw/$actualSceneId")) {
        // Clears by the token just taken, then resumes the chapter switch without loading
        // anything.
        vm.clearNativeAd(requestId)
        vm.trackEvent(
            "跳过章节自渲染信息流广告请求",
            "小说广告",
            extra = mapOf("sceneId" to actualSceneId, "reason" to "审核模式")
        )
        onDismiss()
        return
    }
    vm.readerFeedAdState.value = NovelReaderFeedAdUiState(true, false, requestId, actualSceneId)
    // The job is kept in adJob so the active-job check above blocks another trigger while this
    // load runs.
    vm.adJob = vm.viewModelScope.launch {
        ExtAdUtils.isSCR(actualSceneId, vm, requestId, onDismiss, activity)
    }
}

/**
 * The chapter switch the chapter feed ad held back: the chapter read to its end is finished, as a page
 * turn past its last page finishes it ([onChapterFinished] asks its reward and opens the next chapter).
 */
internal fun continueAfterChapterAd(
    chapterIndex: Int, content: MutableState<*>, currentItem: MutableIntState, enabled: Boolean, book: NovelBook,
    viewModel: NovelViewModel, isChapterVip: Boolean, chapters: List<*>, currentPage: MutableIntState,
    pageOffset: MutableIntState, pageCount: Int, isFlat: Boolean, onNavigateBack: () -> Unit, selection: MutableState<*>,
) {
    // The page the reader is on right now is passed as the page the chapter finished on.
    onChapterFinished(
        chapterIndex, currentPage.intValue, currentItem, currentPage, content, selection, book, viewModel, chapters,
        onNavigateBack, enabled, isChapterVip, isFlat,
    )
}
