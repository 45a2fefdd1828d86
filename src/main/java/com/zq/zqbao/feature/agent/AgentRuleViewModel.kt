/*
 * Holds the agent rule screen state as a mutable flow that the loader extension writes, exposed
 * read-only to the UI. Rules start loading on construction, and load() can repeat it.
 */
package com.zq.zqbao.feature.agent

import app.compose.dispatch.EventReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AgentRuleViewModel(
    internal val repository: AgentWalletRepository,
    @JvmField internal val eventTracker: EventReporter,
) : ViewModel() {

    /**
     * Internal so the loader extension in this module can write it; the UI collects only uiState.
     */
    internal val mutableUiState = MutableStateFlow(AgentRuleUiState())
    val uiState: StateFlow<AgentRuleUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            loadAgentRuleSuspend()
        }
    }

    fun load() {
        viewModelScope.launch { loadAgentRuleSuspend() }
    }

    /** The dialog's confirm button: reported like the page's other named events. */
    fun acknowledgeRule() {
        // Only reports the event and does not change the UI state.
        eventTracker.logEvent("rule_acknowledge", "")
    }
}
