package com.app.feature.novel

suspend fun BookshelfSyncCoroutine(
    viewModel: NovelViewModel,
    bookId: Long,
    book: NovelBook
) {
    // Failures are swallowed; book is not used.
    runCatching { viewModel.novelRepository.addToBookshelf(bookId) }
}
