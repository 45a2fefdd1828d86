/*
 * Fetches a book's detail from the repository, merges it with any cached copy of the same book,
 * and hands the merged book to the view model. The cached copy, when present, supplies the reading
 * position, cached chapter count and chapter total, and usually the chapter list, while the API
 * copy supplies every other field. After a successful update, reading progress is requested only
 * if the book has a remote id. A failure of that progress request is ignored, while a failure of
 * the fetch or the merge shows an error.
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope

internal class BookDetailLoader(
    private val viewModel: NovelViewModel,
    private val bookId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            val fromApi = viewModel.novelRepository.getBookDetail(bookId)
            val cached = viewModel.findBook(fromApi.id)
            // The cache is looked up by the id the API returned, not by the constructor's bookId.
            val base = cached ?: fromApi
            // Keep the locally known chapter list unless it holds nothing useful
            val chapters = when {
                // Example: cached book with cachedChapterCount 0 and no chapter marked loaded
                // falls through to the API chapter list.
                base.cachedChapterCount > 0 -> base.chapters
                base.chapters.any { chapter -> chapter.isContentLoaded } -> base.chapters
                else -> fromApi.chapters
            }
            fromApi.copy(
                chapters = chapters,
                chapterTotal = base.chapterTotal ?: fromApi.chapterTotal,
                cachedChapterCount = base.cachedChapterCount,
                readChapterIndex = base.readChapterIndex,
                readPageIndex = base.readPageIndex
            )
        }.onSuccess { book ->
            val total = book.chapterTotal ?: book.chapters.size
            val remoteId = book.remoteId
            viewModel.updateBook(book)
            println("书籍页面详情数据已更新: bookId=${book.id}, remoteId=$remoteId, chapterTotal=$total")
            remoteId?.let { id ->
                println("书籍页面准备请求阅读进度: bookId=${book.id}, remoteId=$id")
                runCatching { viewModel.novelRepository.getReadingProgress(id) }
                    .onSuccess { progress -> progress?.let { viewModel.applyProgress(it.chapterIndex, it.pageIndex, book.id) } }
            }
        }.onFailure { error ->
            println("小说详情接口失败: ${error.message}")
            viewModel.showError(error.message ?: "小说详情加载失败")
        }
    }
}
