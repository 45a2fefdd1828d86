package com.zq.zqbao.feature.agent

import kotlinx.coroutines.flow.update

private class CurrentUserObserver(private val viewModel: AgentHomeViewModel) {
    suspend operator fun invoke() {
        // Suspends while the flow emits; each emission, including null, replaces userEntity.
        viewModel.userDao.observeCurrentUser().collect { user ->
            viewModel.state.update { it.copy(userEntity = user) }
        }
    }
}
