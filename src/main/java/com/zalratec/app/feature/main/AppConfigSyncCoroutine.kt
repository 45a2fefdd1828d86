/*
 * If the device is activated, waits until preferences hold a non-blank app rate, polling every
 * three seconds, then fetches the user config unless a fetch was recorded less than thirty seconds
 * earlier.
 */
package com.zalratec.app.feature.main

import kotlinx.coroutines.delay

/** 协程恢复体 */
internal class AppConfigSyncCoroutine(
    private val viewModel: MainViewModel,
) {
    suspend fun run() {
        val prefs = viewModel.appPreferences
        val isChildRunning = prefs.isDeviceActivated()
        if (!isChildRunning) return
        while (true) {
            val appRate = prefs.getAppRate()
            if (appRate != null && appRate.isNotBlank()) break
            delay(3000L)
        }
        val now = System.currentTimeMillis()
        // A negative gap, such as after the clock moves backwards, also falls outside the range
        // and triggers a fetch.
        if (now - viewModel.lastAdCheckTime !in 0L until 30000L) {
            viewModel.lastAdCheckTime = now
            val result = viewModel.userRepository.fetchConfig()
            val error = result.exceptionOrNull()
            if (error != null) {
                val message = "user/config 请求失败: ${error.message}"
            }
        }
    }
}
