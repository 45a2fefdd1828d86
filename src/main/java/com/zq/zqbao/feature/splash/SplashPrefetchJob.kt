package com.zq.zqbao.feature.splash


class SplashPrefetchJob(
    private val viewModel: SplashAdViewModel,
) {
    suspend fun run() {
        // Suspends for as long as the collect call runs.
        // With a network the splash flow starts (doInit runs once; later calls return at once);
        // without one the page waits in WaitingNetwork.
        HandleNetworkError(
            context = viewModel.application,
        ).collect { available ->
            if (available) {
                viewModel.doInit()
            } else if (viewModel.uiState.value is SplashIdleState) {
                viewModel.uiState.value = WaitingNetwork.INSTANCE
            }
        }
    }
}
