/*
 * Loops until cancelled, calling checkAdExpiry every fifteen seconds, with the first check after
 * the first wait.
 */
package com.zalratec.app.feature.main

import kotlinx.coroutines.delay

/** 协程恢复体 */
internal class PeriodicUsageTicker(
    @JvmField val viewModel: MainViewModel,
) {
    suspend fun run() {
        while (true) {
            delay(15000L)
            viewModel.checkAdExpiry()
        }
    }
}
