/*
 * Refreshes the invitation details from the view model's repository into its state flow, marking
 * loading first and then applying data or error through copy so that other fields persist.
 */
package com.zq.zqbao.feature.agent

internal class AgentInvitationLoader(
    private val viewModel: AgentInvitationViewModel,
) {
    suspend fun load() {
        val currentUiState = viewModel._uiState
        // Reset paging before the first page is fetched; data and selected tab are kept.
        currentUiState.value = currentUiState.value.copy(
            isLoading = true,
            errorMessage = null,
            promotionPage = 1,
            rewardPage = 1,
            isLoadingMore = false,
        )
        // Requests page 1 with 10 as the second argument, matching the page counters just reset.
        val incomeStats = viewModel.repository.fetchInviteDetails(1, 10)
        if (incomeStats.isSuccess) {
            currentUiState.value = currentUiState.value.copy(
                isLoading = false,
                data = incomeStats.getOrNull(),
                promotionPage = 1,
                rewardPage = 1,
                isLoadingMore = false
            )
        }
        // This runs only on failure; earlier data stays in state because copy keeps it.
        incomeStats.exceptionOrNull()?.let {
            currentUiState.value = currentUiState.value.copy(
                isLoading = false,
                errorMessage = it.message,
                isLoadingMore = false
            )
        }
    }
}
