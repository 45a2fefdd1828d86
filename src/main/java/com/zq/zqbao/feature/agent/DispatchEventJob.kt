/*
 * Listens for dates from an event stream and reloads the agent income list for each date.
 */
package com.zq.zqbao.feature.agent

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun AgentWalletViewModel2.getDate() {
    viewModelScope.launch {
        // Collection lasts until viewModelScope is cancelled, and each emitted date updates state
        // before its fetch starts.
        wechatManager.events.collect { date ->
            _uiState.value = _uiState.value.copy(
                selectedDate = date,
                currentPage = 1
            )
            val args = mapOf(
                "agentId" to "1",
                "date" to date
            )
            getAgentIncomeList(args)
        }
    }
}
