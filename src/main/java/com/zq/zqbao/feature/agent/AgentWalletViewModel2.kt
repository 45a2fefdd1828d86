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

    /**
     * Loading starts at construction, so the first collector already sees the loading state.
     */
    init {
        loadWallet()
    }

    private fun loadWallet() {
        viewModelScope.launch {
            // The viewModelScope coroutine is passed so both parallel requests end when the view
            // model is cleared.
            loadAgentInvitationSuspend(this)
        }
    }
}
