package com.zq.zqbao.feature.agent

/**
 * 加载提现配置。
 */
class WithdrawConfigFetcher(private val holder: AgentRepository) {
    /**
     * Nothing is cached here; every call goes to the API service.
     */
    suspend fun fetch() = holder.apiService.getAgentWithdrawConfig()
}
