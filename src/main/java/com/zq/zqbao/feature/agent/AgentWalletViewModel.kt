/*
 * Owns the daily-income screen state, plus the repository and event reporter that extension jobs
 * in this package use.
 */
package com.zq.zqbao.feature.agent

import androidx.lifecycle.ViewModel
import app.compose.dispatch.EventReporter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AgentWalletViewModel(
    internal val repository: AgentWalletRepository,
    @JvmField internal val eventTracker: EventReporter
) : ViewModel() {

    /**
     * Internal, so same-module extensions can replace the state, while observers only read
     * uiState.
     */
    internal val stateFlow = MutableStateFlow(AgentDailyIncomeUiState())
    val uiState = stateFlow.asStateFlow()

}
