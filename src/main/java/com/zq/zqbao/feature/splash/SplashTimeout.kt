/*
 * After 12 seconds, fails the splash flow if it is still checking or loading; any other status is
 * left unchanged.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.delay

internal class SplashTimeout(
    private val owner: SplashAdViewModel,
) {
    suspend fun run() {
        delay(12_000)
        if (owner.loadStatus == AdLoadState.Checking ||
            owner.loadStatus == AdLoadState.Loading
        ) {
            owner.updateStatus(
                AdLoadState.Failed,
                "开屏广告流程超时，降级进入主页",
                true,
                SplashAction.Fail,
            )
        }
    }
}
