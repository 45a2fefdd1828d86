/*
 * A foreground service that holds the SocketHelper connection. onCreate sets the shared isRunning
 * flag and posts a silent ongoing notification, and each start command launches checkAndConnect on
 * an IO scope. checkAndConnect uses the stored token and the helper's connection state to decide
 * whether to connect, reconnect or wait. startIfActivated and startWithRetry start the service
 * only after activation, and onDestroy clears isRunning and cancels pending checks.
 */
package com.zq.zqbao.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.settings.AppPreferences
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import config.DeviceConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 承载实时 WebSocket（[SocketHelper]）的前台服务：启动和收到指令时检查连接（网络恢复的重连由 SocketHelper 自己监听）。
 * 仅在设备激活后启动（[startIfActivated]）。
 */
class WebSocketService : Hilt_WebSocketService() {
    lateinit var socketHelper: SocketHelper
    lateinit var prefs: AppPreferences

    /**
     * SupervisorJob keeps one failed check from cancelling the scope's later checks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Set here so that startWithRetry and the keep-alive worker see the service as running.
        isRunning = true
        // A service started with startForegroundService must call startForeground soon, so it
        // happens at creation.
        startForeground(NOTIFICATION_ID, buildNotification())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        checkConnection("start_command", false)
        // START_STICKY lets the system recreate a killed service; onStartCommand then runs again
        // and rechecks the connection.
        return START_STICKY
    }

    override fun onDestroy() {
        isRunning = false
        scope.cancel()
        super.onDestroy()
    }

    /** 检查连接；force 为 true 时即使已连接也重连。 */
    fun checkConnection(reason: String, force: Boolean) {
        scope.launch { checkAndConnect(this@WebSocketService, reason, force) }
    }

    private fun buildNotification() = run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "消息连接", NotificationManager.IMPORTANCE_MIN)
            )
        }
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_launcher_mipmap)
            .setOngoing(true)
            .setSilent(true)
            .build()
    }

    companion object {
        private const val TAG = "WebSocketService"
        private const val CHANNEL_ID = "ws_service_channel"
        private const val NOTIFICATION_ID = 1002

        /**
         * Volatile because lifecycle callbacks write it on the main thread while the keep-alive
         * worker reads it on a background thread.
         */
        @Volatile
        var isRunning = false

        /** 设备已激活时启动服务；返回是否已发出启动。 */
        fun startIfActivated(context: Context): Boolean {
            if (!AppPreferences(context.applicationContext).isDeviceActivated()) return false
            ContextCompat.startForegroundService(context, Intent(context, WebSocketService::class.java))
            return true
        }

        /** 每隔 delayMs 重试 [startIfActivated]，最多 times 次。 */
        fun startWithRetry(delayMs: Long, times: Int, context: Context) {
            // isRunning is read only when each attempt is scheduled. For example, times 3 gives at
            // most three attempts, each one delayMs after the previous one.
            if (times <= 0 || isRunning) return
            Handler(Looper.getMainLooper()).postDelayed({
                // An exception while starting counts as not started and leads to the next attempt.
                val started = runCatching { startIfActivated(context) }.getOrDefault(false)
                if (!started) startWithRetry(delayMs, times - 1, context)
            }, delayMs)
        }

        /**
         * 用已存的 token 检查连接：未连接则连接，已连接且 force 时重连，连接中不处理；没有 token 时不连接。
         */
        @JvmStatic
        suspend fun checkAndConnect(service: WebSocketService, reason: String?, force: Boolean) {
            val token = service.prefs.getAppRate()
            if (token.isNullOrBlank()) {
                Log.d(TAG, "跳过连接检查: 无 token, reason=$reason")
                return
            }
            val helper = service.socketHelper
            val appVersion = DeviceConstants.versionName.ifBlank { DeviceConstants.fallbackVersionName }
            // For example, a start command passes force false, so a CONNECTED helper still gets
            // ensureConnection, while CONNECTING or RECONNECTING only logs.
            when (helper.connectionState.value) {
                ConnectionState.CONNECTED -> if (force) helper.forceReconnect() else helper.ensureConnection(token, appVersion)
                ConnectionState.DISCONNECTED -> helper.ensureConnection(token, appVersion)
                ConnectionState.CONNECTING, ConnectionState.RECONNECTING -> Log.d(TAG, "连接进行中, reason=$reason")
            }
        }
    }
}
