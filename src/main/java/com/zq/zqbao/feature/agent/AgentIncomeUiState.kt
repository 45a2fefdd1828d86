/*
 * Describes the income screen; by default it is loading, with no stats, explanation or error yet.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.AgentExplainResponse
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse

data class AgentIncomeUiState(
    val isLoading: Boolean = true,
    val data: AgentIncomeStatsResponse? = null,
    val explain: AgentExplainResponse? = null,
    val errorMessage: String? = null,
)
