/*
 * Syncs a WeChat withdrawal for the given value, then toasts the outcome and refreshes on success.
 * Its suspend (CoroutineScope) -> Unit type lets it be passed directly as a launch block.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.CoroutineScope

class CoinWithdrawSyncJob(
    private val viewModel: WithdrawViewModel2,
    private val value: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.repository.syncWechatWithdraw(value)
            .onSuccess { result ->
                viewModel.toastEvents.emit(result.message?.trim().orEmpty().ifEmpty { "提现状态已更新" })
                viewModel.userRepository.refreshUser()
                viewModel.reloadPage()
                // The record id is kept while a confirmation query is still returned.
                if (result.wechatConfirmQuery.isNullOrBlank()) {
                    viewModel.recordId = null
                }
            }
            .onFailure {
                viewModel.toastEvents.emit("提现状态同步中，请稍后刷新提现记录")
            }
    }
}
