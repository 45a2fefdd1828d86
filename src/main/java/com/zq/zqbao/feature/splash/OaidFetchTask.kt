package com.zq.zqbao.feature.splash

import app.compose.dispatch.OaidFetchCoroutine
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.settings.SetStringPrefC
import app.settings.SetStringPrefG
import app.settings.SettingsStore
import app.di.Helpers

class OaidFetchTask(private val controller: SplashAdViewModel) {
    suspend fun run() {
        val appPreferences = controller.preferences
        val oaidCopy = appPreferences.getBeian()
        // Only fetch when no OAID has been cached yet
        if (oaidCopy.isNullOrEmpty()) {
            val oaid = withContext(Dispatchers.IO) {
                OaidFetchCoroutine(
                    controller.application
                ).run()
            }
            // A null or empty result stores nothing, so a later run tries the fetch again.
            if (!oaid.isNullOrEmpty()) {
                SettingsStore.getDataStore2(appPreferences.getContext()).edit(SetStringPrefG(oaid))
                // An "aid_" prefix marks the ANDROID_ID fallback
                if (!oaid.startsWith("aid_")) Helpers.requireConcat(
                    "OAID 获取成功并已缓存: ",
                    oaid,
                    "message"
                )
            }
        }
        // These two resets run on every call, whether or not an OAID was fetched or already
        // cached.
        SettingsStore.getDataStore2(appPreferences.getContext()).edit(SetStringPrefC(""))
        appPreferences.setDeviceId("")
    }
}
