package com.app.feature.novel

import kotlinx.coroutines.flow.update

/**
 * 从远端刷新书架列表并同步书架状态
 */
internal suspend fun NovelViewModel.shelfRefresh() {
    // Failures, including not being logged in, are only logged, and the current shelf state is
    // kept.
    runCatching { repository.fetchShelfBooks() }
        .onSuccess { remoteBooks ->
            AppLog.debug("书架页远端刷新成功: bookCount=${remoteBooks.size}")
            // Every remote book is marked inShelf. The id set then replaces the stored one, so
            // books absent remotely leave the shelf.
            val libraryBooks = remoteBooks.map { book -> book.copy(inShelf = true) }
            val libraryBookIds = libraryBooks.map(NovelBook::id).toSet()
            saveShelfBookIds(libraryBookIds)
            shelfBookIds.value = libraryBookIds
            uiState.update { state ->
                state.copy(
                    knownBooks = NovelViewModel.mergeBooks(libraryBooks, state.knownBooks),
                    shelfBooks = libraryBooks,
                )
            }
            onShelfBookIdsLoaded(libraryBookIds)
        }.onFailure { throwable ->
            AppLog.debug("小说书架接口失败或未登录: ${throwable.message}")
        }
}
