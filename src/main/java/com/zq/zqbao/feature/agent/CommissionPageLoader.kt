/*
 * Loads one page of commission records, covering every asset type, through the view model's
 * repository. Each step writes loading flags, results or the error into the view model's uiState.
 */
package com.zq.zqbao.feature.agent

internal class CommissionPageLoader(
    private val viewModel: AgentWalletDetailViewModel,
    private val pageNumber: Int,
    private val pageSize: Int
) {
    /**
     * Page 1 shows the full loading state and replaces the list. Later pages set isLoadingMore and
     * put their records after the existing ones.
     */
    suspend fun load() {
        val state = viewModel.uiState
        // Setting errorMessage to null clears any earlier error while this request runs.
        state.value =
            state.value.copy(isLoading = pageNumber == 1, isLoadingMore = pageNumber > 1, errorMessage = null)
        viewModel.repository.fetchCommissionRecords(pageNumber, pageSize, assetType = "all").fold(
            onSuccess = { data ->
                val merged = if (pageNumber == 1) data.list else state.value.records + data.list
                val hasMore = data.hasMore || (data.total > 0 && merged.size < data.total)
                state.value = state.value.copy(
                    isLoading = false,
                    records = merged,
                    total = data.total,
                    page = if (data.page > 0) data.page else pageNumber,
                    pageSize = if (data.pageSize > 0) data.pageSize else pageSize,
                    hasMore = hasMore,
                    isLoadingMore = false
                )
            },
            onFailure = { t ->
                state.value =
                    state.value.copy(isLoading = false, isLoadingMore = false, errorMessage = t.message ?: "加载失败")
            }
        )
    }
}
