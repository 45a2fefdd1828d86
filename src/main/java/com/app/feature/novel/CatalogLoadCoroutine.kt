/*
 * Fetches one catalog page of chapters for a book and writes it back into the view model's copy of
 * that book, keeping chapters whose content is already loaded. A fetch failure only shows an error
 * message, and the finally block clears both loading markers however the work ends.
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.CatalogLoadCoroutine(
    viewModel: NovelViewModel,
    bookId: String,
    catalogId: Long,
    title: String,
) {
    try {
        runCatching { viewModel.novelRepository.getChapters(catalogId) }
            .onSuccess { page ->
                val current = viewModel.findBook(title) ?: return@onSuccess
                val chapters = if (page.chapters.isEmpty()) {
                    current.chapters
                } else {
                    viewModel.mergeChapters(
                        page.chapters,
                        current.chapters.filter { it.isContentLoaded },
                    )
                }
                // chapterHasMore is set to false after every successful fetch.
                viewModel.updateBook(
                    current.copy(
                        chapters = chapters,
                        chapterTotal = page.total ?: current.chapterTotal,
                        chapterPage = page.page,
                        chapterPageSize = page.pageSize,
                        chapterHasMore = false,
                    )
                )
            }
            .onFailure { error ->
                viewModel.showError(error.message ?: "目录加载失败")
            }
    } finally {
        // Always clear the loading markers, also when the update above throws.
        viewModel.loadingBookIds.remove(bookId)
        viewModel.uiState.update { it.copy(chapterLoadingBookIds = it.chapterLoadingBookIds - catalogId) }
    }
}
