package com.zalratec.app.feature.main

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.theme.ThemeViewModel

internal suspend fun MainViewModel.onAppEnter(deviceInfo: ThemeViewModel, context: Context) {
    // Does nothing until the device is activated.
    if (!appPreferences.isDeviceActivated()) return

    try {
        coroutineScope {
            withContext(Dispatchers.IO) { initContext(context) }
            // The config fetch runs alongside checkVersion. The switch time is recorded only if
            // both finish without an exception.
            val configDeferred = async(Dispatchers.IO) { fetchConfig() }
            checkVersion(deviceInfo)
            configDeferred.await()
            lastThemeSwitchTime = System.currentTimeMillis()
        }
    } catch (e: Exception) {
        // Sync failures are swallowed.
    }
}
