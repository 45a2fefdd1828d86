package com.zq.zqbao.feature.agent

/**
 * Suspends until the repository returns. Exceptions from the fetch reach the caller.
 */
internal suspend fun loadExplainCoroutine(viewModel: AgentIncomeStatsViewModel) =
    viewModel.repository.fetchIncomeDescription()
