/*
 * Sets a fresh loading state and waits for the invite rules. It then replaces the whole state with
 * either the rule or the failure message, since only one callback runs.
 */
package com.zq.zqbao.feature.agent

internal suspend fun AgentRuleViewModel.loadAgentRuleSuspend() {
    mutableUiState.value = AgentRuleUiState(isLoading = true)
    val result = repository.fetchInviteRules()
    result.onSuccess { rule ->
        mutableUiState.value = AgentRuleUiState(
            isLoading = false,
            rule = rule,
        )
    }
    result.onFailure { throwable ->
        mutableUiState.value = AgentRuleUiState(
            isLoading = false,
            errorMessage = throwable.message,
        )
    }
}
