/*
 * Fetches the next page of the good-books list and appends its visible books to homeBooks. It then
 * rebuilds the combined books list and caches only the new page. On failure it just clears the
 * loading-more flag and stores the error message.
 */
package com.app.feature.novel

import android.util.Log
import kotlinx.coroutines.flow.update

internal suspend fun loadMorePagesJob(
    viewModel: NovelViewModel,
    source: Audience,
    request: NovelNavState,
    nextPage: Int
) {
    runCatching {
        viewModel.novelRepository.getHome(source, request, nextPage, 20)
    }.onSuccess { home ->
        val hidden = viewModel.hiddenIds.value
        val incomingHomeBooks = home.homeBooks.filterHidden(hidden)
        // Merging inside update uses whatever state is current when the change is applied.
        viewModel.uiState.update { currentState ->
            val newHomeBooks = NovelViewModel.mergeBookLists(currentState.homeBooks, incomingHomeBooks)
                .filterHidden(hidden)
            val newBooks = NovelViewModel.mergeBookLists(
                newHomeBooks,
                currentState.rankingPreviewBooks,
                currentState.historyBooks,
                currentState.rankingBooks,
                currentState.bookshelfBooks,
            ).filterHidden(hidden)
            currentState.copy(
                books = newBooks,
                homeBooks = newHomeBooks,
                goodBooksTitle = home.goodBooksTitle.ifBlank { currentState.goodBooksTitle },
                goodBooksPage = nextPage,
                goodBooksPageSize = 20,
                goodBooksHasMore = home.goodBooksHasMore && incomingHomeBooks.isNotEmpty(),
                isGoodBooksLoadingMore = false,
                errorMessage = null,
            )
        }
        viewModel.cacheBooks(incomingHomeBooks)
    }.onFailure { error ->
        Log.w(NOVEL_HOME_LOG_TAG, "小说好书推荐加载更多失败: ${error.message}")
        // goodBooksPage stays unchanged, so the failed page is not recorded as loaded.
        viewModel.uiState.update { it.copy(isGoodBooksLoadingMore = false, errorMessage = error.message) }
    }
}
