/*
 * A periodic WorkManager job: once the device is activated, it starts WebSocketService if the
 * service is not running, then asks SocketHelper to ensure the connection with the stored token.
 */
package com.zq.zqbao.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.settings.AppPreferences
import com.zq.zqbao.data.remote.websocket.SocketHelper
import config.DeviceConstants

/**
 * 15 分钟一次的保活任务（唯一任务 ws_keep_alive）：设备激活后确保服务在运行、连接在线。
 */
class WebSocketKeepAliveWorker(
    context: Context,
    params: WorkerParameters,
    private val socketHelper: SocketHelper,
    private val prefs: AppPreferences
) : Worker(context, params) {
    override fun doWork(): Result {
        // Reports success when the device is not activated, so the periodic work stays scheduled
        // and does nothing.
        if (!prefs.isDeviceActivated()) return Result.success()
        if (!WebSocketService.isRunning) WebSocketService.startIfActivated(applicationContext)
        val token = prefs.getAppRate()
        if (!token.isNullOrBlank()) {
            socketHelper.ensureConnection(token, DeviceConstants.versionName.ifBlank { DeviceConstants.fallbackVersionName })
        }
        return Result.success()
    }
}
