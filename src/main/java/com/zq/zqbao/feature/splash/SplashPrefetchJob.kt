package com.zq.zqbao.feature.splash

import com.fendano.ysmfxs.feature.auth.AuthEventCollector

class SplashPrefetchJob(
    private val viewModel: SplashAdViewModel,
) {
    suspend fun run() {
        // Suspends for as long as the collect call runs.
        HandleNetworkError(
            context = viewModel.application,
        ).collect(
            AuthEventCollector(viewModel, 7)
        )
    }
}
