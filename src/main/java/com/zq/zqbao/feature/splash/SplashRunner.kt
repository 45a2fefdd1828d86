/*
 * Loads the splash ad under a 12-second timeout; the timeout is cancelled afterward unless an ad
 * is still loading or showing.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SplashRunner(private val owner: SplashAdViewModel) {
    suspend fun run(scope: CoroutineScope) {
        val timeoutJob = scope.launch { SplashTimeout(owner).run() }
        try {
            owner.loadSplashAd()
        } finally {
            if (!owner.isLoadingOrShowing) {
                timeoutJob.cancel()
            }
        }
    }
}
