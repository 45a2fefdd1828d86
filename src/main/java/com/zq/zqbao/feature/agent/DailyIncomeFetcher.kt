/*
 * Fetches the agent's daily income for a date fixed at construction.
 */
package com.zq.zqbao.feature.agent

class DailyIncomeFetcher(
    private val repository: AgentWalletRepository,
    private val date: String
) {
    suspend fun fetch() = repository.apiService.getAgentDailyIncome(date)
}
