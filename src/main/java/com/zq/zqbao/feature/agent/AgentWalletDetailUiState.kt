/*
 * Immutable snapshot of a paged wallet-detail list: records, total, page position, separate
 * first-load and load-more flags, and an optional error.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.AgentWalletDetailItem

data class AgentWalletDetailUiState(
    val isLoading: Boolean,
    val records: List<AgentWalletDetailItem>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val hasMore: Boolean,
    val isLoadingMore: Boolean,
    val errorMessage: String?
)
