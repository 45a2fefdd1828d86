package com.zq.zqbao.feature.fuli

/**
 * 账户明细 Tab 状态
 */
data class AccountDetailTabUiState(
    val records: List<AccountDetailRecordUi> = emptyList(),
    val currentPage: Int = 0,
    val hasMore: Boolean = true,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val errorMessage: String? = null
)
