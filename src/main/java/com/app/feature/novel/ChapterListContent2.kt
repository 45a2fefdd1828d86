/*
 * Builds a lazy list's items from the novel screen's state, as a function object that is invoked
 * with a LazyListScope. Each call reads query.value and picks one of two layouts. With a query it
 * adds a search header, then a loading placeholder, an empty placeholder or one row per chapter,
 * then a bookmarks and history item. Without a query it adds the recent and downloaded sections
 * only when they have entries, then always a closing item. Items appear on screen in the order the
 * scope calls are made.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class ChapterListContent2(
    private val uiState: NovelRemoteUiState,
    private val chapters: List<NovelChapter>,
    private val recentChapters: List<NovelChapter>,
    private val downloadedChapters: List<NovelChapter>,
    private val query: MutableState<String>,
    private val onChapterClick: (NovelChapter) -> Unit,
    private val bookmarks: List<NovelChapter>,
    private val history: List<NovelChapter>,
    private val filterState: MutableState<Int>,
    private val onFilterChange: (Int) -> Unit,
    private val onRetry: (Int) -> Unit,
    private val onRefresh: () -> Unit,
    private val selectedIndex: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {

        // A query made only of whitespace, such as "  ", counts as no query and takes the else
        // branch.
        val hasQuery = query.value.isNotBlank()
        if (hasQuery) {
            scope.item {
                SearchHeaderItem(
                    uiState = uiState,
                    query = query,
                    filtered = chapters
                )
            }

            when {
                uiState.isSearchLoading -> {
                    scope.item(content = ChapterPlaceholders.homeRedPacketLambda)
                }

                chapters.isEmpty() -> {
                    scope.item(content = ChapterPlaceholders.homeTreasureLambda)
                }

                else -> {
                    // Compose lazy lists need each key to be unique, so two chapters with the same
                    // id cannot both be listed here.
                    scope.items(chapters, key = { it.id }) { chapter ->
                        NovelListItemRenderer(
                            modifier = Modifier,
                            chapter = chapter,
                            onClick = onChapterClick
                        )
                    }
                }
            }

            // This item follows every one of the three result states, including loading and empty.
            scope.item {
                NovelSearchResultsItem(
                    bookmarks, history, onChapterClick
                )
            }
        } else {
            // When a section has no entries, no item is added for it.
            if (recentChapters.isNotEmpty()) {
                scope.item {
                    SearchResultsItem(
                        recentChapters,
                        filterState,
                        query,
                        onFilterChange,
                        onRetry,
                        onRefresh
                    )
                }
            }

            if (downloadedChapters.isNotEmpty()) {
                scope.item {
                    DownloadedChaptersItem(
                        downloadedChapters,
                        selectedIndex,
                        filterState,
                        query,
                        onFilterChange,
                        onRetry
                    )
                }
            }

            // This item is added even when both sections above are hidden, so this branch never
            // produces an empty list. Bookmarks are passed as searchHistory and history as
            // hotSearches.
            scope.item {
                EmptySearchItem(
                    searchHistory = bookmarks,
                    hotSearches = history,
                    onTagClick = onChapterClick
                )
            }
        }
    }
}
