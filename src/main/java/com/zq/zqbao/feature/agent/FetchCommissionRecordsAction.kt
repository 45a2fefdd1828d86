/*
 * Fetches commission records for an agent. The page is clamped into 1..50, so 0 becomes 1 and 80
 * becomes 50, and "all" is sent when filter is null.
 */
package com.zq.zqbao.feature.agent

class FetchCommissionRecordsAction(private val repository: AgentWalletRepository, private val agentId: Int, private val pageNo: Int, private val filter: String?) {
    suspend operator fun invoke() = repository.apiService.getAgentCommissionRecords(agentId, pageNo.coerceIn(1, 50), filter ?: "all")
}
