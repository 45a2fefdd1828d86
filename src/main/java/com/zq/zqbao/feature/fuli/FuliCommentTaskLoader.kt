/*
 * Loads a task item's comment sheet state from the repository.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliTaskItem

suspend fun FuliCommentTaskLoader(
    host: FuliViewModel,
    item: FuliTaskItem,
) {
    // On failure, toastFlow gets the error message, or the fixed text if the message is null.
    runCatching { host.repository.getCommentSheetState(item) }.fold(
        onSuccess = { host.commentSheetState.value = it },
        onFailure = { host.toastFlow.value = it.message ?: "评论任务加载失败" },
    )
}
