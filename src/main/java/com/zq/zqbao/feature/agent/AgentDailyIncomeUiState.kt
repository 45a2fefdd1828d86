/*
 * Daily income screen state, starting as loading with no response or error.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse

data class AgentDailyIncomeUiState(
    val isLoading: Boolean = true,
    val response: AgentDailyIncomeResponse? = null,
    val error: String? = null
)
