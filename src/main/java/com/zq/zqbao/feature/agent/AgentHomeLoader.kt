/*
 * Callable suspend wrapper that fetches agent home data through the repository's API service.
 */
package com.zq.zqbao.feature.agent

class AgentHomeLoader(private val repository: AgentWalletRepository) {
    suspend operator fun invoke() = repository.apiService.getAgentHome()
}
