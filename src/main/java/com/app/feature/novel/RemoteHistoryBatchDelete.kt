/*
 * Sends a single batch removal of remoteBookIds from reading history through the repository and
 * logs the result. A failure is never passed to the caller. bookIds appears only in the success
 * log.
 */
package com.app.feature.novel

internal class RemoteHistoryBatchDelete(
    private val viewModel: NovelViewModel,
    private val bookIds: Set<String>,
    private val remoteBookIds: List<Long>
) {

    suspend fun run() {
        runCatching {
            viewModel.novelRepository.batchRemoveFromHistory(remoteBookIds)
        }.onSuccess {
            android.util.Log.d(NOVEL_HOME_LOG_TAG, "浏览历史批量删除后端同步成功: localBookIds=$bookIds, remoteBookIds=$remoteBookIds")
        }.onFailure {
            android.util.Log.d(NOVEL_HOME_LOG_TAG, "远程批量删除阅读历史失败，本地已删除: ${it.message}")
        }
    }
}
