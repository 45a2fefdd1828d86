/*
 * Fetches the agent income explanation through the repository's apiService.
 */
package com.zq.zqbao.feature.agent

suspend fun AgentWalletRepository.fetchIncomeExplain() = apiService.getAgentIncomeExplain()
