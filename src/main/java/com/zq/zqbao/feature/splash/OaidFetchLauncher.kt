/*
 * Switches to the IO dispatcher and runs OaidFetchTask there for the given splash view model.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OaidFetchLauncher(private val controller: SplashAdViewModel) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            OaidFetchTask(
                controller
            ).run()
        }
    }
}
