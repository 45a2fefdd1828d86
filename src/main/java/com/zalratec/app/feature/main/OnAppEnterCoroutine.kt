package com.zalratec.app.feature.main

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.theme.ThemeViewModel
import com.fendano.ysmfxs.TikuApplication

internal suspend fun MainViewModel.onAppEnter(deviceInfo: ThemeViewModel, context: Context) {
    // Does nothing until the user has agreed to the privacy terms; this is what activates the device.
    if (!appPreferences.isPrivacyAgreed()) return

    try {
        coroutineScope {
            withContext(Dispatchers.IO) { initContext(context) }
            // The config fetch runs alongside checkVersion. The switch time is recorded only if
            // both finish without an exception.
            val configDeferred = async(Dispatchers.IO) { fetchConfig() }
            checkVersion(deviceInfo)
            // The background services wait for activation (TikuApplication.startBackgroundServices).
            if (configDeferred.await().isSuccess) TikuApplication.app.startBackgroundServices()
            lastThemeSwitchTime = System.currentTimeMillis()
        }
    } catch (e: Exception) {
        // Sync failures are swallowed.
    }
}
