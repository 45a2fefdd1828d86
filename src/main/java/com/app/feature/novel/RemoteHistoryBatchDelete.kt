package com.app.feature.novel

private class RemoteHistoryBatchDelete(
    private val viewModel: NovelViewModel,
    private val bookIds: Set<String>,
    private val remoteBookIds: List<Long>
) {

    suspend fun run() {
        // A failure is only logged and is never retried or rethrown.
        runCatching {
            viewModel.appRepository.deleteHistory(remoteBookIds)
        }.onSuccess {
            logDebug("浏览历史批量删除后端同步成功: localBookIds=$bookIds, remoteBookIds=$remoteBookIds")
        }.onFailure {
            logDebug("远程批量删除阅读历史失败，本地已删除: ${it.message}")
        }
    }
}
