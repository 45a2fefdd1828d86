/*
 * Clears expired data, cancels the ad job, then resets foreground time.
 */
package com.zalratec.app.feature.main

internal suspend fun MainViewModel.cancelJob() {
    clearExpiredDataIfNeed()
    adJob?.cancel()
    adJob = null
    lastForegroundTime = 0L
}
