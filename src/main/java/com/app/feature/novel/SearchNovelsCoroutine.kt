package com.app.feature.novel

import com.app.core.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

private suspend fun searchNovels(scope: CoroutineScope, viewModel: NovelViewModel, keyword: String) {
    // Repository errors are logged and stored in errorMessage instead of being thrown to the
    // caller.
    runCatching {
        viewModel.novelRepository.searchBooks(
            keyword = keyword,
            gender = viewModel.uiState.value.selectedGender
        )
    }.onSuccess { books ->
        val bookshelfIds = viewModel.bookshelfIds.value
        val filteredBooks = viewModel.mergeSearchResults(
            primary = books,
            bookshelves = bookshelfIds
        )
        // searchResults collects this response merged with earlier ones, then the bookshelf merge
        // is applied again. currentSearchResults holds only this response.
        viewModel.uiState.update { current ->
            current.copy(
                isSearchLoading = false,
                searchResults = viewModel.mergeBookLists(filteredBooks, current.searchResults).let { merged ->
                    viewModel.mergeSearchResults(
                        primary = merged,
                        bookshelves = bookshelfIds
                    )
                },
                currentSearchResults = filteredBooks,
                errorMessage = null
            )
        }
        viewModel.updateSearchResults(filteredBooks)
        }.onFailure { error ->
            AppLog.e("小说搜索接口失败: ${error.message}")
            // Earlier accumulated searchResults are kept on failure; only the current batch is
            // cleared.
            viewModel.uiState.update { current ->
                current.copy(
                    currentSearchResults = emptyList(),
                    isSearchLoading = false,
                    errorMessage = error.message
                )
            }
        }
}
