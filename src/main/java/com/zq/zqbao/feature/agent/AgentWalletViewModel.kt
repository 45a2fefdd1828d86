package com.zq.zqbao.feature.agent

import analytics.EventTracker
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AgentWalletViewModel(
    internal val repository: AgentWalletRepository,
    private val eventTracker: EventTracker
) : ViewModel() {

    /**
     * Internal and mutable so extension jobs such as loadDailyIncome can write it. The UI reads
     * uiState.
     */
    internal val stateFlow = MutableStateFlow(AgentDailyIncomeUiState())
    val uiState = stateFlow.asStateFlow()

}
