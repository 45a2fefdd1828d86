/*
 * Renders a bookshelf grid section as lazy-list item content. It passes the current selection-mode
 * flag and selected ids to bookshelfGridSection, along with remembered callback objects built from
 * the shared state holders.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.imageloader.compose.ComposeCallbackHandler
import app.paging.PageScreenLambda

/**
 * Holds MutableState holders rather than plain values, so each invoke reads whatever selection
 * state is current.
 */
private class BookshelfItemContent2(
    val bookshelfItems: List<NovelBook>,
    val listKey: Long,
    val onBookClick: (NovelBook) -> Unit,
    val selectedBookIds: MutableState<Set<Long>>,
    val onSelectionChange: (Long, Boolean) -> Unit,
    val bookActions: BookshelfTab,
    val isSelectionMode: MutableState<Boolean>,
    val onBookDelete: (NovelBook) -> Unit,
    val onBookRead: (NovelBook) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // Reading both .value properties here subscribes this composition to them, so selection
        // changes recompose the grid. The remember keys are the holder objects, not their values,
        // so these callback objects survive selection changes.
        bookshelfGridSection(
            bookshelfItems = bookshelfItems,
            listKey = listKey,
            onBookClick = onBookClick,
            isSelectionMode = isSelectionMode.value,
            selectedBookIds = selectedBookIds.value,
            onSelectionChange = remember(
                selectedBookIds,
                onSelectionChange,
                bookActions
            ) { ComposeCallbackHandler(11, bookActions, selectedBookIds, onSelectionChange) },
            onRead = remember(
                isSelectionMode,
                selectedBookIds,
                onSelectionChange,
                bookActions
            ) {
                // Keyed on isSelectionMode as well, because this object also receives that holder.
                PageScreenLambda(
                    bookActions,
                    isSelectionMode,
                    selectedBookIds,
                    onSelectionChange,
                    3
                )
            },
            onBookDelete = onBookDelete,
            onBookRead = onBookRead,
        )
    }
}
