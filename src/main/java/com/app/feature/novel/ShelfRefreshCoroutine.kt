/*
 * Replaces the local bookshelf with the server's list. Every remote book is marked as in the
 * shelf, and its ids are saved to prefs and to bookshelfIds. The UI state is merged before
 * syncBookshelfFromRemote runs, and a failure is only logged.
 */
package com.app.feature.novel

import android.util.Log
import kotlinx.coroutines.flow.update

/**
 * 从远端刷新书架列表并同步书架状态
 */
internal suspend fun NovelViewModel.shelfRefresh() {
    runCatching { novelRepository.getBookshelf() }
        .onSuccess { remoteBooks ->
            Log.d(NOVEL_HOME_LOG_TAG, "书架页远端刷新成功: bookCount=${remoteBooks.size}")
            val libraryBooks = remoteBooks.map { book -> book.copy(isInBookshelf = true) }
            val libraryBookIds = libraryBooks.map(NovelBook::id).toSet()
            // Ids are stored as one comma-joined string; ids 3 and 7 become "3,7".
            prefs.edit().putString("bookshelf_ids", libraryBookIds.joinToString(",")).apply()
            bookshelfIds.value = libraryBookIds
            uiState.update { state ->
                state.copy(
                    books = NovelViewModel.mergeBookLists(libraryBooks, state.books),
                    bookshelfBooks = libraryBooks,
                )
            }
            syncBookshelfFromRemote(libraryBooks)
        }.onFailure { throwable ->
            Log.d(NOVEL_HOME_LOG_TAG, "小说书架接口失败或未登录: ${throwable.message}")
        }
}
