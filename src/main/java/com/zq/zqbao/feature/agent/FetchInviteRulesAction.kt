/*
 * Fetches the agent invite rules through the repository's API service.
 */
package com.zq.zqbao.feature.agent

class FetchInviteRulesAction(private val repository: AgentWalletRepository) {
    suspend operator fun invoke() = repository.apiService.getAgentInviteRules()
}
