/*
 * The untyped viewModel is cast inside each branch, so an id that does not match the view model's
 * type fails with ClassCastException. For id 0 the current state is read once, checked, logged,
 * and then passed to the page load.
 */
package com.zq.zqbao.feature.agent

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Function reference selected by [id]: 0 loads the next earnings page on [AgentWalletViewModel2],
 * any other value calls [AgentInvitationViewModel.loadMore].
 */
class LoadMoreEarningsReference(
    private val id: Int,
    private val viewModel: Any
) : () -> Unit {
    override operator fun invoke() {
        when (id) {
            0 -> {
                val earningsViewModel = viewModel as AgentWalletViewModel2
                val state = earningsViewModel.mutableUiState.value
                // Skips while any load runs or when every record is loaded: 20 records with
                // totalReward 20 stops, while 20 of 35 continues.
                if (!state.isLoading && !state.isLoadingMore && state.rewardRecords.size < state.totalReward) {
                    // Both the logged page and the requested page are one past state.rewardPage.
                    val nextPage = state.rewardPage
                    earningsViewModel.eventTracker.logEvent(
                        "earnings_load_more",
                        "page=${nextPage + 1}"
                    )
                    earningsViewModel.viewModelScope.launch {
                        // The launch hands over the snapshot read above, not a fresh read of the
                        // state.
                        earningsViewModel.loadInvitationPageSuspend(nextPage + 1, state)
                    }
                }
            }
            else -> (viewModel as AgentInvitationViewModel).loadMore()
        }
    }
}
