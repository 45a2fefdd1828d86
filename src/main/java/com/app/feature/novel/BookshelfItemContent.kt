/*
 * Renders a lazy-list item holding the bookshelf header, flagged by whether items is empty; the
 * header's action hands state and onRefresh to listener.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class BookshelfItemContent(
    private val listener: (BookshelfTab, () -> Unit) -> Unit,
    private val state: BookshelfTab,
    private val onRefresh: () -> Unit,
    private val items: List<Book>,
) : ComposableContent<LazyItemScope> {
    @Composable
    override fun LazyItemScope.Content() {
        BookshelfHeader(items.isEmpty()) { listener(state, onRefresh) }
    }
}
