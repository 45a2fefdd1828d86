/*
 * Loads the agent income screen into the view model's shared state flow. It first publishes a
 * loading state, then starts the explain and income stats requests in the caller's scope. When
 * both have finished, it replaces the state with either the fetched data or the error message.
 */
package com.zq.zqbao.feature.agent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class AgentDataLoader(
    private val viewModel: AgentViewModel2,
) {
    suspend fun load(scope: CoroutineScope) {
        val currentUiState = viewModel.mutableUiState
        // A fresh state object clears any earlier data and error while the load runs.
        currentUiState.value = AgentIncomeUiState(isLoading = true)
        // Both requests run concurrently; only the first result decides between data and error.
        val deferredExplain = scope.async { loadExplainCoroutine(viewModel) }
        val deferredIncomeStats = scope.async { loadIncomeStatsCoroutine(viewModel) }
        val incomeStats = deferredIncomeStats.await()
        val explain = deferredExplain.await()
        if (incomeStats.isSuccess) {
            currentUiState.value = AgentIncomeUiState(
                isLoading = false,
                data = incomeStats.getOrNull(),
                explain = explain.getOrNull()
            )
        } else {
            // Explain is dropped here even if it succeeded, so the error state carries only the
            // stats failure message.
            currentUiState.value = AgentIncomeUiState(
                isLoading = false,
                errorMessage = incomeStats.exceptionOrNull()?.message
            )
        }
    }
}
