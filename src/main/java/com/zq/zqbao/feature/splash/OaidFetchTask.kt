/*
 * Caches the device OAID in preferences on first run, fetching it on the IO dispatcher only when
 * none is stored, then blanks the stored IMEI and device ID on every call.
 */
package com.zq.zqbao.feature.splash

import app.compose.dispatch.OaidFetchCoroutine
import app.support.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OaidFetchTask(private val controller: SplashAdViewModel) {
    suspend fun run() {
        val appPreferences = controller.preferences
        val oaidCopy = appPreferences.getOaid()
        // Only fetch when no OAID has been cached yet
        if (oaidCopy.isNullOrEmpty()) {
            val oaid = withContext(Dispatchers.IO) {
                OaidFetchCoroutine(
                    controller.application
                ).invoke(this)
            }
            // A null or empty result is not saved, so the next run fetches again.
            if (!oaid.isNullOrEmpty()) {
                appPreferences.saveOaid(oaid)
                // An "aid_" prefix marks the ANDROID_ID fallback
                if (!oaid.startsWith("aid_")) AppLog.d("OAID 获取成功并已缓存: $oaid")
            }
        }
        appPreferences.saveImei("")
        appPreferences.setDeviceId("")
    }
}
