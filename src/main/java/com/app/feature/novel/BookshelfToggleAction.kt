/*
 * A no-argument function object that can be passed directly as a click handler.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState

/** 加入/已在书架按钮的点击回调，转交 handleToggleBookshelf 处理。 */
internal class BookshelfToggleAction(
    private val inBookshelf: Boolean,
    private val onToggle: () -> Unit,
    private val bookshelfState: MutableState<Boolean?>,
    private val kind: Int
) : () -> Unit {
    /**
     * It forwards the inBookshelf value captured at construction, so a new state needs a new
     * instance.
     */
    override fun invoke() {
        handleToggleBookshelf(inBookshelf, onToggle, bookshelfState)
    }
}
