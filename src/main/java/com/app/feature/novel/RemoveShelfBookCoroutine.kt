package com.app.feature.novel

/** 向后端同步移出书架；失败时只记录日志。 */
suspend fun removeShelfBook(
    viewModel: NovelViewModel,
    bookId: Long,
    localBookId: String,
    remoteBookId: Long?,
) {
    // Any throwable other than cancellation is caught and only logged; cancellation is rethrown.
    runCatching {
        viewModel.novelRepository.removeFromBookshelf(bookId)
    }.onSuccess {
        android.util.Log.d(NOVEL_HOME_LOG_TAG, "书架页移出书架后端同步成功: localBookId=$localBookId, remoteBookId=$remoteBookId")
    }.onFailure { throwable ->
        if (throwable is kotlin.coroutines.cancellation.CancellationException) throw throwable
        android.util.Log.w(NOVEL_HOME_LOG_TAG, "远程移出书架失败，本地已移除: ${throwable.message}")
    }
}
