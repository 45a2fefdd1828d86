/*
 * After 5 seconds, ends the splash unless it has already finished or an ad is loading or showing.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.delay

internal class SplashLoadTimeout(
    private val owner: SplashAdViewModel,
) {
    suspend fun run() {
        delay(5000L)
        if (owner.uiState.value is SplashDoneState ||
            owner.isLoadingOrShowing
        ) return
        owner.completeProgress()
        owner.uiState.value = SplashDoneState
    }
}
