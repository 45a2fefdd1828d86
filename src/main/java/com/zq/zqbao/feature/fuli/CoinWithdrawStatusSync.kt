/*
 * Syncs a WeChat withdrawal of the given amount through the repository. On success it toasts,
 * refreshes the wallet and tasks and clears pendingDigit; on failure it toasts a retry hint.
 */
package com.zq.zqbao.feature.fuli

class CoinWithdrawStatusSync(
    private val viewModel: FuliViewModel,
    private val amount: Int
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.syncWechatWithdraw(amount)
        result.onSuccess { resp ->
            val message = resp.message?.trim().orEmpty()
            // A null or blank server message falls back to a fixed status-updated text.
            viewModel.toastFlow.value = message.ifEmpty { "提现状态已更新" }
            viewModel.refreshWallet(true)
            viewModel.loadTasks()
            viewModel.pendingDigit = null
        }
        if (result.isFailure) {
            viewModel.toastFlow.value = "提现状态同步中，请稍后刷新提现记录"
        }
    }
}
