/*
 * Installs tap detection on the reader's pointer input and passes each tap offset to an
 * OffsetDragHandler. That handler is built from the view model, the book, the chapter index, the
 * controls flag, the font size and three visibility states.
 */
package com.app.feature.novel

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class NovelPointerHandler(
    private val viewModel: NovelViewModel,
    private val pageState: NovelBook,
    private val chapterIndex: Int,
    private val showControls: Boolean,
    private val fontSize: Int,
    private val controlsVisible: MutableState<Boolean>,
    private val catalogVisible: MutableState<Boolean>,
    private val guideVisible: MutableState<Boolean>
) : PointerInputEventHandler {
    /**
     * detectTapGestures keeps running for as long as this pointer input block is active, and the
     * constructor values stay fixed for this handler instance.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = OffsetDragHandler(
                viewModel,
                pageState,
                chapterIndex,
                showControls,
                fontSize,
                controlsVisible,
                catalogVisible,
                guideVisible
            ) as (androidx.compose.ui.geometry.Offset) -> Unit
        )
    }
}
