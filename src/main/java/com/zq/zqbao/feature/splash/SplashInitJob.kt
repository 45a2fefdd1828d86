/*
 * Runs OaidFetchTask for the view model on the IO dispatcher, suspending the caller until it
 * returns.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashInitJob(
    private val viewModel: SplashAdViewModel,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            OaidFetchTask(viewModel).run()
        }
    }
}
