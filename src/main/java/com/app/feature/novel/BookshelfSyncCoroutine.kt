package com.app.feature.novel

suspend fun BookshelfSyncCoroutine(
    viewModel: NovelViewModel,
    bookId: Long,
    book: NovelBook
) {
    // Failures are swallowed, cancellation is rethrown; book is not used.
    runCatching { viewModel.novelRepository.addToBookshelf(bookId) }
        .onFailure { if (it is kotlin.coroutines.cancellation.CancellationException) throw it }
}
