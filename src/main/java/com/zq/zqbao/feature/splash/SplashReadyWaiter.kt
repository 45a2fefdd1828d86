/*
 * False immediately if the ad SDK isn't initialized; otherwise awaits its state flow.
 */
package com.zq.zqbao.feature.splash

import app.ads.AdSdkState

internal class SplashReadyWaiter {
    suspend fun run(): Boolean {
        return if (!AdSdkState.initialized) false else AdSdkState.stateFlow.await()
    }
}
