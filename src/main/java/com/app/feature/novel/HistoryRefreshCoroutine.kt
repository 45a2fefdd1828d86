package com.app.feature.novel

import kotlinx.coroutines.flow.update

/**
 * 从远端刷新浏览历史，并同步各书的阅读进度
 */
internal suspend fun NovelViewModel.historyRefresh() {
    runCatching { repository.fetchHistoryBooks() }
        .onSuccess { remoteBooks ->
            AppLog.debug("浏览历史远端刷新成功: bookCount=${remoteBooks.size}")
            // Books removed locally are filtered out so a refresh does not bring them back.
            val historyBooks = remoteBooks.filter { book -> book.id !in removedHistoryBookIds }
            val readable = uiState
            // An empty result clears history but leaves knownBooks and stored progress untouched.
            if (historyBooks.isEmpty()) {
                readable.update { state -> state.copy(historyBooks = emptyList()) }
            } else {
                val knownBooks = NovelViewModel.mergeBooks(historyBooks, readable.value.knownBooks)
                readable.update { state ->
                    state.copy(
                        knownBooks = knownBooks,
                        historyBooks = NovelViewModel.mergeBooks(historyBooks, state.historyBooks),
                    )
                }
                historyBooks.forEach { book ->
                    val chapterId = book.chapters.firstOrNull()?.id?.takeIf { it > 0 } ?: return@forEach
                    val readChapter = (chapterId - 1).coerceAtLeast(0)
                    // Stored as "chapter:offset". For example, chapter id 5 gives "4:0".
                    val remoteProgress = "$readChapter:0"
                    val globalProgressKey = NovelViewModel.progressKey(book.id)
                    // Equal progress is skipped so readProgressRevision only increments on real
                    // changes.
                    if (prefs.getString(globalProgressKey, null) == remoteProgress) {
                        return@forEach
                    }
                    prefs.edit().putString(NovelViewModel.progressKey(book.id), remoteProgress).apply()
                    readProgressRevision.value += 1L
                }
                onHistoryBooksLoaded(historyBooks)
            }
        }.onFailure { throwable ->
            AppLog.debug("小说阅读历史接口失败或未登录: ${throwable.message}")
        }
}
