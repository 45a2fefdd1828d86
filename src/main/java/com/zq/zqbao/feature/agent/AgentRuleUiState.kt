/*
 * Holds the agent rule screen's loading flag, fetched rule and error message.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.AgentRuleResponse

data class AgentRuleUiState(
    val isLoading: Boolean = true,
    val rule: AgentRuleResponse? = null,
    val errorMessage: String? = null,
)
