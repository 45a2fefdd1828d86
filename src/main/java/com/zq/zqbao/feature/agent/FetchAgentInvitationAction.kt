/*
 * Fetches one page of an agent's invitation data through the repository's API service.
 */
package com.zq.zqbao.feature.agent

class FetchAgentInvitationAction(private val repository: AgentWalletRepository, private val agentId: Int, private val page: Int) {
    suspend operator fun invoke() = repository.apiService.getAgentInvitation(agentId, page)
}
