/*
 * Loads the invite home data into the agent state. It first sets loading and clears any old error,
 * then calls the repository once and stores either the fetched data or the failure message.
 */
package com.zq.zqbao.feature.agent

import kotlinx.coroutines.flow.update

internal class AgentHomeLoader2(
    private val viewModel: AgentViewModel
) {
    suspend operator fun invoke() {
        viewModel.state.update { it.copy(isLoading = true, errorMessage = null) }
        viewModel.repository.fetchInviteHome().fold(
            onSuccess = { data ->
                viewModel.state.update {
                    it.copy(
                        isLoading = false,
                        data = data,
                        errorMessage = null
                    )
                }
            },
            onFailure = { throwable ->
                viewModel.state.update {
                    // The failure branch does not touch data, so a failed reload keeps showing the
                    // last loaded content; errorMessage becomes null when the throwable has no
                    // message.
                    it.copy(
                        isLoading = false,
                        errorMessage = throwable.message
                    )
                }
            }
        )
    }
}
