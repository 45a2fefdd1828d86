package com.app.feature.novel

import android.util.Log

/** Removes the given books from the remote bookshelf. */
internal suspend fun NovelViewModel.BatchRemoveBooksCoroutine(ids: List<Long>, locals: Set<Long>) {
  // runCatching catches failures, so callers never see this exception.
  val r = runCatching { novelRepository.batchRemoveFromBookshelf(ids) }
  // The success message is built but not logged; failures are logged.
  if (r.isSuccess) {
    "书架页批量移出书架后端同步成功: localBookIds=$locals, remoteBookIds=$ids"
  }
  r.exceptionOrNull()?.let { e ->
    if (e is kotlin.coroutines.cancellation.CancellationException) throw e
    Log.w(NOVEL_HOME_LOG_TAG, "远程批量移出书架失败，本地已移除: ${e.message}", e)
  }
}
