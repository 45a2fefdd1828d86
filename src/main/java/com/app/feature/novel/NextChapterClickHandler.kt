/*
 * Handles a tap on the reader's next-chapter control. A tap is ignored while interstitialShown is
 * true. Otherwise it closes the loading, error and dialog panels, sets the page state to 1, and
 * takes one path: auto-advance goes to advanceReadingPage, an available chapter goes through
 * onChapterFinished, and no chapter shows a toast. With reviewModeClicks on, reviewModeState
 * counts taps. A qualifying tap sets interstitialShown and sends the chapter change through
 * ResetSelectionAction, run at once or handed to the interstitial.
 */
package com.app.feature.novel

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Most parameters are passed unchanged to advanceReadingPage, onChapterFinished or
 * ResetSelectionAction. The MutableState and MutableIntState parameters are shared with the caller
 * and written in place.
 */
class NextChapterClickHandler(
    private val autoAdvance: Boolean,
    private val chapterAvailable: Boolean,
    /** When set, every 5th next-chapter click shows an interstitial ad. */
    private val reviewModeClicks: Boolean,
    private val viewModel: NovelViewModel,
    private val interstitialShown: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val pageState: androidx.compose.runtime.MutableIntState,
    private val isVip: Boolean,
    private val fromCache: Boolean,
    private val isLandscape: Boolean,
    private val visiblePages: Set<Int>,
    private val chapterIndex: Int,
    private val pageIndex: Int,
    private val chapters: List<NovelChapter>,
    private val bookInfo: NovelBook,
    private val reviewModeState: androidx.compose.runtime.MutableIntState,
    private val readerSettings: MutableState<NovelReaderSettings>,
    private val fontSize: MutableIntState,
    private val lineSpacing: MutableIntState,
    private val nightMode: Boolean,
    private val onDismiss: () -> Unit,
    private val progress: MutableState<NovelReadingProgress?>,
    private val retryCount: androidx.compose.runtime.MutableIntState,
    private val reviewMode: Boolean,
    private val activity: Activity?
) : () -> Unit {

    override fun invoke() {
        // Checked before anything else, so taps arriving while an interstitial is flagged change
        // no state at all, not even the panels.
        if (interstitialShown.value) return
        dismissPanels(loading, error, showDialog)
        // Reset on every path past the guard, including the last-chapter toast.
        pageState.intValue = 1
        // Auto-advance wins here: chapterAvailable and reviewModeClicks are not checked, and
        // chapterAvailable is only handed on to advanceReadingPage.
        if (autoAdvance) {
            advanceReadingPage(
                isVip,
                autoAdvance,
                fromCache,
                isLandscape,
                visiblePages,
                chapterIndex,
                pageIndex,
                chapters,
                viewModel,
                bookInfo,
                reviewModeState,
                loading,
                error,
                showDialog,
                pageState,
                readerSettings,
                fontSize,
                lineSpacing,
                nightMode,
                onDismiss,
                progress,
                chapterAvailable,
                retryCount
            )
        } else if (chapterAvailable) {
            if (reviewModeClicks) {
                // Example: taps 1 to 4 raise the count to 4, and each one changes chapter
                // directly. Tap 5 reaches 5, resets the count to 0, and takes the interstitial
                // path instead.
                reviewModeState.intValue++
                if (reviewModeState.intValue >= REVIEW_MODE_NEXT_CHAPTER_INTERSTITIAL_KLICKS) {
                    // Cleared before the ad path starts, so the next cycle again needs five taps.
                    reviewModeState.intValue = 0
                    if (!interstitialShown.value) {
                        // Set before any request starts, so taps arriving meanwhile stop at the
                        // guard at the top of invoke. The same state is handed to
                        // ResetSelectionAction.
                        interstitialShown.value = true
                        "设置面板连续点击下一章触发插屏: bookId=${bookInfo.id}, chapterIndex=$chapterIndex, " +
                            "clickCount=$REVIEW_MODE_NEXT_CHAPTER_INTERSTITIAL_KLICKS, reviewMode=$reviewMode"
                        // Built once and then used in one of three ways: run at once when there is
                        // no usable activity, run at once when the ad is skipped, or passed as the
                        // lambda to showNovelReaderInterstitial.
                        val verifyNextChapterOnDismiss = ResetSelectionAction(
                            interstitialShown,
                            autoAdvance,
                            chapterIndex,
                            bookInfo,
                            viewModel,
                            fromCache,
                            chapters,
                            readerSettings,
                            fontSize,
                            lineSpacing,
                            pageIndex,
                            nightMode,
                            onDismiss,
                            progress
                        )
                        // An interstitial needs an activity that is neither finishing nor
                        // destroyed; without one, the chapter change runs immediately.
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            // When a job is still active, this tap starts nothing and does not run
                            // the chapter change.
                            val job = viewModel.interstitialJob
                            // Only one interstitial request may run at a time
                            if (job == null || !job.isActive) {
                                // This key names the reader interstitial placement; when
                                // shouldSkipAd returns true, the chapter changes without any ad.
                                if (viewModel.shouldSkipAd("interstitial/novel_reader_interstitial")) {
                                    verifyNextChapterOnDismiss()
                                } else {
                                    // Launched in viewModelScope and stored in interstitialJob, so
                                    // the active check above sees it on later taps.
                                    viewModel.interstitialJob = viewModel.viewModelScope.launch {
                                        viewModel.showNovelReaderInterstitial(activity) { verifyNextChapterOnDismiss() }
                                    }
                                }
                            }
                        } else {
                            verifyNextChapterOnDismiss()
                        }
                    }
                } else {
                    // Taps below the threshold change chapter directly.
                    onChapterFinished(
                        chapterIndex,
                        pageIndex,
                        fontSize,
                        lineSpacing,
                        readerSettings,
                        progress,
                        bookInfo,
                        viewModel,
                        chapters,
                        onDismiss,
                        autoAdvance,
                        fromCache,
                        nightMode
                    )
                }
            } else {
                // With counting off, the counter is cleared, so turning counting back on starts
                // from zero.
                reviewModeState.intValue = 0
                onChapterFinished(
                    chapterIndex,
                    pageIndex,
                    fontSize,
                    lineSpacing,
                    readerSettings,
                    progress,
                    bookInfo,
                    viewModel,
                    chapters,
                    onDismiss,
                    autoAdvance,
                    fromCache,
                    nightMode
                )
            }
        } else {
            // Reached only when auto-advance is off and chapterAvailable is false.
            viewModel.showToast("已经是最后一章")
        }
    }
}

/**
 * Tap threshold checked against reviewModeState. Because the count resets to 0 each time it is
 * reached, the ad path comes on every fifth counted tap.
 */
private const val REVIEW_MODE_NEXT_CHAPTER_INTERSTITIAL_KLICKS = 5
