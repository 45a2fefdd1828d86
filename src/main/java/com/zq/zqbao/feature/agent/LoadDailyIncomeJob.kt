/*
 * Fetches daily income for an optional date and publishes loading, then success or failure, into
 * the view model's state flow.
 */
package com.zq.zqbao.feature.agent

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun AgentWalletViewModel.loadDailyIncomes(date: String?) {
    viewModelScope.launch {
        // Building a fresh state object drops any earlier response or error while the load runs.
        stateFlow.value = AgentDailyIncomeUiState(isLoading = true)
        repository.fetchDailyIncome(date)
            .onSuccess { response ->
                stateFlow.value = AgentDailyIncomeUiState(
                    isLoading = false,
                    response = response
                )
            }.onFailure { error ->
                stateFlow.value = AgentDailyIncomeUiState(
                    isLoading = false,
                    error = error.message
                )
            }
    }
}
