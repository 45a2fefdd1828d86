/*
 * When invoked, decides whether the reader turns forward, turns back or stays put, then clears the
 * shared offset and progress. It implements () -> Unit, so it can be passed directly as a
 * callback, and it reads the current offset from a shared Ref.FloatRef. A page turns only when
 * none of the busy, dragging or closed flags is set and the offset passes a width-based threshold.
 * The page states and the view model pass unchanged to advanceReadingPage or goToPreviousPage.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

class DragEndAction(
    private val scope: PointerInputScope,
    private val offsetHolder: Ref.FloatRef,
    private val isBusy: MutableState<Boolean>,
    private val isDragging: MutableState<Boolean>,
    private val isClosed: MutableState<Boolean>,
    private val sizeState: MutableState<IntSize>,
    private val canGoPrev: Boolean,
    private val canGoNext: Boolean,
    private val isFlipping: Boolean,
    private val isLandscape: Boolean,
    private val visiblePages: Set<Int>,
    private val pageCount: Int,
    private val currentPage: Int,
    private val pageList: List<*>,
    private val viewModel: NovelViewModel,
    private val pageTurner: NovelBook,
    private val startOffset: MutableIntState,
    private val touchState: MutableState<*>,
    private val anchorState: MutableState<*>,
    private val anchorIndex: MutableIntState,
    private val flipState: MutableState<*>,
    private val progressIndex: MutableIntState,
    private val targetIndex: MutableIntState,
    private val isReversed: Boolean,
    private val onFlipEnd: () -> Unit,
    private val isAutoFlip: Boolean,
    private val lastIndex: MutableIntState,
    private val progress: MutableState<Float>
) : () -> Unit {
    override fun invoke() {
        // If any flag is set, the page turn is skipped, but the reset below still runs.
        if (!(isBusy.value || isDragging.value || isClosed.value)) {
            // A width of zero in sizeState falls back to the pointer scope's own size.
            val width = sizeState.value.width.takeIf { it > 0 } ?: scope.size.width
            // The threshold is 18% of the width, held between 72 and 160 px: 1080 gives 194.4,
            // clamped to 160, and 300 gives 54, raised to 72.
            val threshold = (width * 0.18f).coerceIn(72f, 160f)
            when {
                // Only an offset strictly beyond the threshold on either side turns a page; an
                // offset at exactly ±threshold or inside it does nothing.
                offsetHolder.element < -threshold -> advanceReadingPage(
                    canGoPrev = canGoPrev,
                    canGoNext = canGoNext,
                    isFlipping = isFlipping,
                    isLandscape = isLandscape,
                    visiblePages = visiblePages,
                    pageCount = pageCount,
                    currentPage = currentPage,
                    pageList = pageList,
                    viewModel = viewModel,
                    pageTurner = pageTurner,
                    scrollOffset = startOffset,
                    isClosed = isBusy,
                    touchX = touchState,
                    touchY = anchorState,
                    resetDelay = anchorIndex,
                    pressedIndex = flipState,
                    pendingTarget = progressIndex,
                    pendingCount = targetIndex,
                    isTop = isReversed,
                    onClose = onFlipEnd,
                    currentPageIndex = isClosed,
                    isFadeMode = isAutoFlip,
                    lastIndex = lastIndex
                )
                offsetHolder.element > threshold -> goToPreviousPage(
                    canGoPrev = canGoPrev,
                    canGoNext = canGoNext,
                    isFlipping = isFlipping,
                    pageCount = pageCount,
                    currentPage = currentPage,
                    viewModel = viewModel,
                    pageTurner = pageTurner,
                    scrollOffset = startOffset,
                    isClosed = isBusy,
                    touchX = touchState,
                    touchY = anchorState,
                    resetDelay = anchorIndex,
                    pressedIndex = flipState,
                    pendingTarget = progressIndex,
                    pendingCount = targetIndex
                )
            }
        }
        // The reset runs on every call, skipped ones included, so the next gesture starts from
        // zero offset and zero progress.
        offsetHolder.element = 0f
        progress.value = 0f
    }
}
