/*
 * Fetches remote reading history and drops books the user removed locally. It merges the rest into
 * the UI state's books and historyBooks, then writes each book's first listed chapter into shared
 * preferences as reading progress. A failure is only logged and leaves the state untouched.
 */
package com.app.feature.novel

import android.util.Log
import kotlinx.coroutines.flow.update

/**
 * 从远端刷新浏览历史，并同步各书的阅读进度
 */
internal suspend fun NovelViewModel.historyRefresh() {
    runCatching { novelRepository.getHistory() }
        .onSuccess { remoteBooks ->
            Log.d(NOVEL_HOME_LOG_TAG, "浏览历史远端刷新成功: bookCount=${remoteBooks.size}")
            // Books in removedHistoryBookIds stay hidden even when the server still returns them.
            val historyBooks = remoteBooks.filter { book -> book.id !in removedHistoryBookIds }
            val readable = uiState
            // If everything is filtered out, only historyBooks is cleared; books keeps its current
            // entries.
            if (historyBooks.isEmpty()) {
                readable.update { state -> state.copy(historyBooks = emptyList()) }
            } else {
                val knownBooks = NovelViewModel.mergeBookLists(historyBooks, readable.value.books)
                readable.update { state ->
                    state.copy(
                        books = knownBooks,
                        historyBooks = NovelViewModel.mergeBookLists(historyBooks, state.historyBooks),
                    )
                }
                historyBooks.forEach { book ->
                    val chapterId = book.chapters.firstOrNull()?.chapterNo?.takeIf { it > 0 } ?: return@forEach
                    // A first chapter numbered 5 gives readChapter 4 and stored progress "4:0".
                    // Books whose first chapter is missing or numbered 0 or below are skipped.
                    val readChapter = (chapterId - 1).coerceAtLeast(0)
                    val remoteProgress = "$readChapter:0"
                    val globalProgressKey = NovelViewModel.progressKey(book.id)
                    // Matching progress is skipped, so the version is bumped only when the stored
                    // value actually changes.
                    if (prefs.getString(globalProgressKey, null) == remoteProgress) {
                        return@forEach
                    }
                    prefs.edit().putString(NovelViewModel.progressKey(book.id), remoteProgress).apply()
                    bumpProgressVersion()
                }
            }
        }.onFailure { throwable ->
            Log.d(NOVEL_HOME_LOG_TAG, "小说阅读历史接口失败或未登录: ${throwable.message}")
        }
}
