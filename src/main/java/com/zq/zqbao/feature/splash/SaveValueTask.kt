/*
 * Uploads device info for the given value by running UploadDeviceInfoJob with the view model's
 * device info repository on the IO dispatcher.
 */
package com.zq.zqbao.feature.splash

import app.device2.UploadDeviceInfoJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveValueTask(private val controller: SplashAdViewModel, private val value: String) {
    suspend fun run() {
        val deviceInfoRepository = controller.getDeviceInfoRepository()
        withContext(Dispatchers.IO) { UploadDeviceInfoJob(deviceInfoRepository, value).run() }
    }
}
