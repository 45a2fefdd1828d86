/*
 * Copies every current-user emission from the DAO into the agent state as cachedUser; the call
 * suspends for as long as the flow keeps collecting.
 */
package com.zq.zqbao.feature.agent

import kotlinx.coroutines.flow.update

internal class CurrentUserObserver(private val viewModel: AgentViewModel) {
    suspend operator fun invoke() {
        viewModel.userDao.observeCurrentUser().collect { user ->
            viewModel.state.update { it.copy(cachedUser = user) }
        }
    }
}
