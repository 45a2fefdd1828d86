/*
 * Runs a novel search for a keyword and the currently selected gender, then writes the outcome
 * into the view model's UI state. On success, each book is flagged for bookshelf membership,
 * stored as the results and cached. On failure, the results are cleared and the error message is
 * kept.
 */
package com.app.feature.novel

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun searchNovels(scope: CoroutineScope, viewModel: NovelViewModel, keyword: String) {
    runCatching {
        viewModel.novelRepository.searchBooks(keyword, viewModel.uiState.value.selectedGender)
    }.onSuccess { books ->
        val bookshelfIds = viewModel.bookshelfIds.value
        // The flags use the bookshelf ids as they are when the search returns.
        val filteredBooks = NovelViewModel.withBookshelfFlag(books, bookshelfIds)
        viewModel.uiState.update { current ->
            current.copy(
                isSearchLoading = false,
                searchResults = filteredBooks,
                errorMessage = null
            )
        }
        viewModel.cacheBooks(filteredBooks)
        }.onFailure { error ->
            Log.e(NOVEL_HOME_LOG_TAG, "小说搜索接口失败: ${error.message}")
            // Both the loading flag and the old results are cleared, so the error is not shown
            // beside stale books.
            viewModel.uiState.update { current ->
                current.copy(
                    searchResults = emptyList(),
                    isSearchLoading = false,
                    errorMessage = error.message
                )
            }
        }
}
