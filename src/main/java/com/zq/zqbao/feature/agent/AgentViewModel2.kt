package com.zq.zqbao.feature.agent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.dispatch.EventReporter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AgentViewModel2(
    val repository: AgentWalletRepository,
    @JvmField internal val eventTracker: EventReporter,
) : ViewModel() {
    val mutableUiState = MutableStateFlow(value = AgentIncomeUiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Loading starts once, on creation, and is cancelled with viewModelScope when the ViewModel is
     * cleared.
     */
    init {
        viewModelScope.launch {
            // Both requests become children of this job.
            AgentDataLoader(this@AgentViewModel2).load(scope = this)
        }
    }
}
