/*
 * Pointer-input handler that listens for horizontal drags only when the flip mode ordinal is not 2
 * or 3 and enabled is false. It consumes each drag change and adds its distance to a running
 * total. At the start, end or cancel of a drag it zeroes the total and clears the shared
 * flipTriggered state.
 */
package com.app.feature.novel

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class DragGestureHandler(
    val settings: ReaderSettings2,
    val enabled: Boolean,
    val flipTriggered: MutableState<Boolean>,
    val pullPrevious: MutableState<Boolean>,
    val pullNext: MutableState<Boolean>,
    val pullUp: MutableState<Boolean>,
    val pullDown: MutableState<Boolean>,
    val hasContent: Boolean,
    val isLoading: Boolean,
    val boundaryLoadEnabled: Boolean,
    val loadedChapterIndexes: Set<Int>,
    val nextChapterIndex: Int,
    val previousChapterIndex: Int,
    val chapters: List<NovelChapter>,
    val viewModel: NovelViewModel,
    val bookDetail: NovelBook,
    val currentChapterIndex: MutableIntState,
    val pendingChapterJump: MutableState<Boolean>,
    val menuVisible: MutableState<Boolean>,
    val currentPageIndex: MutableIntState,
    val boundaryRequest: MutableState<Boolean>,
    val pageCount: MutableIntState,
    val targetPageIndex: MutableIntState,
    val isLastChapter: Boolean,
    val onReachEnd: () -> Unit,
    val isFirstChapter: Boolean,
    val state: MutableIntState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Flip modes with ordinal 2 and 3 do not use horizontal drag gestures
        val ordinal = settings.flipMode.ordinal
        if (ordinal == 2 || ordinal == 3) return
        // Returning here installs no drag detector, so this pointer input ignores drags while
        // enabled is true.
        if (enabled) return
        // Local to one run of the handler; zeroing it at each gesture boundary makes every drag
        // start from 0.
        var totalDrag = 0f
        detectHorizontalDragGestures(
            onDragStart = {
                totalDrag = 0f
                flipTriggered.value = false
            },
            onDragEnd = {
                totalDrag = 0f
                flipTriggered.value = false
            },
            onDragCancel = {
                totalDrag = 0f
                flipTriggered.value = false
            },
            onHorizontalDrag = { change, dragAmount ->
                change.consume()
                totalDrag += dragAmount
            }
        )
    }
}
