/*
 * Recomputes the teen-mode usage lock from preferences and starts or stops the ad timer to match;
 * with teen mode off, it cancels the job and resets the state to defaults.
 */
package com.zalratec.app.feature.main

/** 协程恢复体 */
internal class TeenLockRefreshCoroutine(
    private val viewModel: MainViewModel,
) {
    suspend fun run() {
        val prefs = viewModel.appPreferences
        if (!prefs.isTeenModeEnabled()) {
            viewModel.adJob?.cancel()
            viewModel.adJob = null
            viewModel.lastForegroundTime = 0L
            viewModel.adState.value = TeenUsageLockState()
            return
        }
        val today = MainViewModel.todayKey()
        val usedSeconds = prefs.getTodayUsageSeconds(today)
        val limitMinutes = prefs.readDailyLimitMinutes()
        val passwordSet = prefs.readUnlockedForDate(today)
        // For a limit of 60 minutes, or 3600 seconds, 3599 used seconds stay unlocked, while 3600
        // lock unless today was unlocked by password.
        val shouldUnlock = usedSeconds < limitMinutes * 60 || passwordSet
        viewModel.adState.value = TeenUsageLockState(
            usedSeconds = usedSeconds,
            limitMinutes = limitMinutes,
            visible = !shouldUnlock,
            verifying = false,
            password = "",
        )
        if (!shouldUnlock) {
            viewModel.adJob?.cancel()
            viewModel.adJob = null
            viewModel.lastForegroundTime = 0L
        } else {
            // Keeps an existing start time, so a session already in progress is not restarted.
            if (viewModel.lastForegroundTime <= 0L) {
                viewModel.lastForegroundTime = System.currentTimeMillis()
            }
            viewModel.startAdTimer()
        }
    }
}
