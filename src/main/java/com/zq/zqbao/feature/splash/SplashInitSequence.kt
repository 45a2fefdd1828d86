/*
 * Runs the OAID fetch on the IO dispatcher first; trackAndCacheToken is called only after it
 * finishes.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashInitSequence(private val controller: SplashAdViewModel) {
    suspend fun run() {
        withContext(Dispatchers.IO) { OaidFetchLauncher(controller).run() }
        controller.trackAndCacheToken()
    }
}
