/*
 * Suspends while the repository's apiService loads the agent withdraw configuration.
 */
package com.zq.zqbao.feature.agent

/**
 * 加载提现配置。
 */
class WithdrawConfigFetcher(private val holder: AgentWalletRepository) {
    suspend fun fetch() = holder.apiService.getAgentWithdrawConfig()
}
