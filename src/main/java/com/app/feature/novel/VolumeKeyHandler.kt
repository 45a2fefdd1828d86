/*
 * Turns volume-key presses into page turns in the novel reader. Each press is logged with
 * trackEvent. Volume down then goes to advanceReadingPage and volume up to goToPreviousPage,
 * together with the captured reader state holders. The handler returns true when it consumes the
 * key, so the system does not change the volume. It returns false to pass the key on. The
 * constructor values are fixed at creation, so a new handler is needed whenever the page, chapter
 * or settings change.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * Acts as a KeyEvent-to-Boolean function, so it can be passed straight to a key-event modifier
 * where true means consumed.
 */
class VolumeKeyHandler(
    private val readerState: ReaderSettings,
    private val skipVolumeKeys: Boolean,
    private val viewModel: NovelViewModel,
    private val navigator: NovelBook,
    private val currentPage: Int,
    private val compactMode: Boolean,
    private val pageCount: Int,
    private val autoPageTurn: Boolean,
    private val keepScreenOn: Boolean,
    private val bookmarkedIds: Set<Any?>,
    private val chapterList: List<Any?>,
    private val pageIndexState: MutableIntState,
    private val pageContentState: MutableState<Any?>,
    private val pageLayoutState: MutableState<Any?>,
    private val pageTransitionState: MutableState<Any?>,
    private val chapterIndexState: MutableIntState,
    private val pendingChapterState: MutableState<Any?>,
    private val pageOffsetState: MutableIntState,
    private val previousPageIndexState: MutableIntState,
    private val hasNextChapter: Boolean,
    private val onPageChange: () -> Unit,
    private val nextChapterState: MutableState<Any?>,
    private val preloadNextChapter: Boolean,
    private val nextPageIndexState: MutableIntState
) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        // When the setting is off the key is not consumed, so volume keys keep adjusting the
        // volume.
        if (!readerState.volumeKeyPageTurn) {
            return false
        }
        // Only key-down events trigger a turn. Key-up is passed through, so each press turns a
        // single page.
        if (event.type != KeyEventType.KeyDown) {
            return false
        }
        // Returns true without turning, which swallows the key so the volume also stays unchanged.
        if (skipVolumeKeys) {
            return true
        }
        val key = event.key
        // The logged pageIndex is 0 in compact mode and pageCount otherwise.
        if (key == Key.VolumeDown) {
            viewModel.trackEvent(
                "音量键下一页",
                "小说阅读",
                book = navigator,
                chapterIndex = currentPage,
                pageIndex = if (compactMode) 0 else pageCount
            )
            advanceReadingPage(
                autoPageTurn = autoPageTurn,
                skipVolumeKeys = skipVolumeKeys,
                compactMode = compactMode,
                keepScreenOn = keepScreenOn,
                bookmarkedIds = bookmarkedIds,
                currentPage = currentPage,
                pageCount = pageCount,
                chapterList = chapterList,
                viewModel = viewModel,
                navigator = navigator,
                pageIndexState = pageIndexState,
                pageContentState = pageContentState,
                pageLayoutState = pageLayoutState,
                pageTransitionState = pageTransitionState,
                chapterIndexState = chapterIndexState,
                pendingChapterState = pendingChapterState,
                pageOffsetState = pageOffsetState,
                previousPageIndexState = previousPageIndexState,
                hasNextChapter = hasNextChapter,
                onPageChange = onPageChange,
                nextChapterState = nextChapterState,
                preloadNextChapter = preloadNextChapter,
                nextPageIndexState = nextPageIndexState
            )
            return true
        }
        // Every key other than the two volume keys is returned unconsumed so other handlers still
        // receive it.
        if (key != Key.VolumeUp) {
            return false
        }
        viewModel.trackEvent(
            "音量键上一页",
            "小说阅读",
            book = navigator,
            chapterIndex = currentPage,
            pageIndex = if (compactMode) 0 else pageCount
        )
        // Going back needs no bookmark, chapter list or next-chapter holders, so only the state
        // holders for the current and previous page are passed.
        goToPreviousPage(
            autoPageTurn = autoPageTurn,
            skipVolumeKeys = skipVolumeKeys,
            compactMode = compactMode,
            currentPage = currentPage,
            pageCount = pageCount,
            viewModel = viewModel,
            navigator = navigator,
            pageIndexState = pageIndexState,
            pageContentState = pageContentState,
            pageLayoutState = pageLayoutState,
            pageTransitionState = pageTransitionState,
            chapterIndexState = chapterIndexState,
            pendingChapterState = pendingChapterState,
            pageOffsetState = pageOffsetState,
            previousPageIndexState = previousPageIndexState
        )
        return true
    }
}
