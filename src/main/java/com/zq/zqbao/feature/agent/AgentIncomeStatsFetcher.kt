/*
 * Fetches agent income statistics through the repository's apiService, as a suspend call.
 */
package com.zq.zqbao.feature.agent

suspend fun AgentWalletRepository.fetchIncomeStats() = apiService.getAgentIncomeStats()
