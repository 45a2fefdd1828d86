/*
 * Suspends while the view model's repository fetches the income statistics.
 */
package com.zq.zqbao.feature.agent

internal suspend fun loadIncomeStatsCoroutine(viewModel: AgentViewModel2) =
    viewModel.repository.fetchIncomeStats()
