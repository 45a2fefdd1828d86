/*
 * Fifteen seconds after an ad starts showing, falls back to the done state if it is still showing.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.delay

internal class SplashShowTimeout(
    private val owner: SplashAdViewModel,
) {
    suspend fun run() {
        delay(15_000)
        if (owner.loadStatus == AdLoadState.Showing) {
            owner.loadStatus = AdLoadState.Failed
            owner.completeProgress()
            owner.uiState.value = SplashDoneState
        }
    }
}
