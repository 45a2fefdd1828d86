/*
 * Verifies a teen-mode password through the user repository while the lock state is flagged as
 * verifying. A failed call or a false answer clears the flag and reports a message. Success
 * records today as unlocked, rebuilds a hidden lock state from today's usage and limit, resets the
 * foreground time and restarts the ad timer.
 */
package com.zalratec.app.feature.main

/** 协程恢复体 */
internal class PasswordVerifyCoroutine(
    private val viewModel: MainViewModel,
    private val password: String,
) {
    suspend fun run() {
        val prefs = viewModel.appPreferences
        viewModel.adState.value = viewModel.adState.value.copy(verifying = true)
        val result = viewModel.userRepository.verifyPassword(password)
        if (result.isFailure) {
            viewModel.adState.value = viewModel.adState.value.copy(verifying = false)
            viewModel.reportEvent(result.exceptionOrNull()?.message ?: "密码校验失败")
            return
        }
        if (!result.getOrNull()!!) {
            viewModel.adState.value = viewModel.adState.value.copy(verifying = false)
            viewModel.reportEvent("密码校验失败")
            return
        }
        val today = MainViewModel.todayKey()
        prefs.saveTeenModeUnlockDate(today)
        val used = prefs.getTodayUsageSeconds(today)
        val limit = prefs.readDailyLimitMinutes()
        // A fresh state rather than a copy, so the typed password and any earlier errorMessage are
        // cleared before the success message is reported.
        viewModel.adState.value = TeenUsageLockState(
            usedSeconds = used,
            limitMinutes = limit,
            visible = false,
            verifying = false,
            password = "",
        )
        viewModel.lastForegroundTime = System.currentTimeMillis()
        viewModel.startAdTimer()
        viewModel.reportEvent("验证成功，可继续使用")
    }
}
