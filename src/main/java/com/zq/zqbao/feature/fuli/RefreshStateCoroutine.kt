/*
 * Reloads the withdraw config, then the currently selected tab, in that order.
 */
package com.zq.zqbao.feature.fuli

private suspend fun WithdrawViewModel.refreshState() {
    loadWithdrawConfig()
    loadTabIfNeeded(uiState.value.selectedTab)
}
