/*
 * Drives the earnings screen. Its state flow is written by the invitation loader extensions, and
 * the chosen tab is held in the same state. Loading starts as soon as the view model is built.
 */
package com.zq.zqbao.feature.agent

import app.compose.dispatch.EventReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AgentWalletViewModel2(
    internal val repository: AgentWalletRepository,
    @JvmField internal val eventTracker: EventReporter,
) : ViewModel() {

    internal val mutableUiState = MutableStateFlow(AgentEarningsUiState())
    val uiState: StateFlow<AgentEarningsUiState> = mutableUiState.asStateFlow()

    init {
        loadWallet()
    }

    /** Earnings tab 0 shows the daily bills, 1 the reward records. */
    fun selectTab(index: Int) {
        eventTracker.logEvent("earnings_tab_click", "index=$index")
        // Copies the current state so loaded data stays and only the tab changes; the index is not
        // range-checked.
        mutableUiState.value = mutableUiState.value.copy(selectedTab = index)
    }

    internal fun loadWallet() {
        viewModelScope.launch {
            // Passes the launched coroutine's scope so both parallel fetches run as its children
            // and are cancelled with viewModelScope.
            loadAgentInvitationSuspend(this)
        }
    }
}
