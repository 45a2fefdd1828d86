/*
 * Screen state for an account detail view: header balances, loading flag, selected tab and per-tab
 * states.
 */
package com.zq.zqbao.feature.fuli

data class FuliAccountDetailUiState(
    val coinBalanceText: String,
    val cashBalanceText: String,
    val dhRateText: String,
    val selectedTab: Int,
    val isHeaderLoading: Boolean,
    val coinTab: AccountDetailTabUiState,
    val cashTab: AccountDetailTabUiState
)
