/*
 * Holds the invitation screen's state in a StateFlow and pages through two record lists, promotion
 * and reward, chosen by the selected tab. Creating the view model starts the first load, which is
 * handed to AgentInvitationLoader along with this instance. After that, loadMore fetches the next
 * page for the selected tab only, appends it, and advances that tab's page counter. Tab switches
 * and load-more requests are also reported to the event tracker.
 */
package com.zq.zqbao.feature.agent

import app.compose.dispatch.EventReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AgentInvitationViewModel(
    internal val repository: AgentWalletRepository,
    @JvmField internal val eventTracker: EventReporter,
) : ViewModel() {

    internal val _uiState = MutableStateFlow(AgentInvitationUiState(true, null, null, 0, 1, 1, false))
    val uiStateFlow = _uiState.asStateFlow()

    init {
        loadInitialData()
    }

    fun loadInitialData() {
        viewModelScope.launch {
            AgentInvitationLoader(this@AgentInvitationViewModel).load()
        }
    }

    fun loadMore() {
        val state = _uiState.value
        val data = state.data ?: return

        // Does nothing while a first load or another page load is running, so the same page is not
        // requested and appended twice.
        if (state.isLoading || state.isLoadingMore) return

        val currentPage = when (state.selectedTab) {
            0 -> state.promotionPage
            else -> state.rewardPage
        }

        // For example, 10 promotion records shown with totalPromotion 25 leaves more to fetch; at
        // 25 of 25 the call returns here.
        val hasMore = when (state.selectedTab) {
            0 -> data.promotionRecords.size < data.totalPromotion
            else -> data.rewardRecords.size < data.totalReward
        }

        if (!hasMore) return

        // For example, a promotionPage of 1 requests page 2, always with a pageSize of 10.
        val nextPage = currentPage + 1
        eventTracker.logEvent("invitation_load_more", "tab=${state.selectedTab},page=$nextPage")


        viewModelScope.launch {
            // Clears any earlier error and sets the isLoadingMore flag that the guard above
            // checks.
            _uiState.value = state.copy(
                errorMessage = null,
                isLoadingMore = true
            )

            repository.fetchInviteDetails(page = nextPage, pageSize = 10)
                .onSuccess { response ->
                    // The selected tab's records get the new page appended; the other tab keeps the records it already shows.
                    val mergedData = data.copy(
                        promotionRecords = if (state.selectedTab == 0) data.promotionRecords + response.promotionRecords else data.promotionRecords,
                        rewardRecords = if (state.selectedTab == 1) data.rewardRecords + response.rewardRecords else data.rewardRecords,
                        page = response.page,
                        pageSize = response.pageSize,
                        totalPromotion = response.totalPromotion,
                        totalReward = response.totalReward
                    )

                    // Starts from the current state so that changes made while the request ran,
                    // such as a tab switch, are kept. The page counter that advances is still the
                    // one for the tab captured when loadMore began.
                    _uiState.value = _uiState.value.copy(
                        data = mergedData,
                        promotionPage = if (state.selectedTab == 0) nextPage else state.promotionPage,
                        rewardPage = if (state.selectedTab == 1) nextPage else state.rewardPage,
                        isLoadingMore = false
                    )
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value.copy(
                        errorMessage = error.message,
                        isLoadingMore = false
                    )
                }
        }
    }

    /** Invitation tab 0 lists the promotion records, 1 the reward records. */
    fun selectTab(index: Int) {
        eventTracker.logEvent("invitation_tab_click", "index=$index")
        // This only changes the tab; no data is fetched, but later loadMore calls page the newly
        // chosen list.
        _uiState.value = _uiState.value.copy(selectedTab = index)
    }

    fun trackEvent(eventName: String) {
        // Logs the event with an empty parameter string.
        eventTracker.logEvent(eventName, "")
    }
}
