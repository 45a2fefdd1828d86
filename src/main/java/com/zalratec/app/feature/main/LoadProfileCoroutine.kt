/*
 * Fetches the public IP through the user repository on the IO dispatcher and returns it.
 */
package com.zalratec.app.feature.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.loadProfile(): String {
    val repo = userRepository
    return withContext(Dispatchers.IO) {
        repo.fetchPublicIp()
    }
}
