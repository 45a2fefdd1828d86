/*
 * Suspends while the wallet view model's repository fetches income statistics.
 */
package com.zq.zqbao.feature.agent

internal suspend fun AgentWalletViewModel2.loadIncomeStats() = repository.fetchIncomeStats()
