/*
 * Syncs one WeChat withdrawal's status, posts a message on loadMoreSignals, and reloads the first
 * page on success.
 */
package com.zq.zqbao.feature.agent

internal suspend fun AgentWalletDetailViewModel.syncWithdrawStatus(withdrawId: Int) {
    val result = repository.syncWechatWithdrawStatus(withdrawId)
    if (result.isSuccess) {
        val payload = result.getOrNull()
        loadMoreSignals.tryEmit(payload?.message?.trim().orEmpty().ifBlank { "提现状态已更新" })
        loadFirstPage()
        // pendingWithdrawId stays set while the server still returns a confirm query.
        if (payload?.wechatConfirmQuery.isNullOrBlank()) {
            pendingWithdrawId = null
        }
    }
    val exception = result.exceptionOrNull()
    if (exception != null) {
        loadMoreSignals.tryEmit("提现状态同步中，请稍后刷新资金明细")
    }
}
