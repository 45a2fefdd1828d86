/*
 * Keeps one shared WebSocket session to the push server and routes its traffic. connect and
 * ensureConnection store the token, version and language. doConnect then builds a URL that carries
 * either an HTTP-fetched ticket or the raw token, and opens the socket with wsListener. That
 * listener publishes state to connectionState and the MessageListeners, and starts the heartbeat
 * on open. On close or failure it schedules backoff reconnects, refreshes a rejected token once,
 * or blocks that token. Sockets that are replaced or dropped on purpose are tracked in
 * ignoredSockets. Any callback from them, or from a socket that is no longer current, is dropped.
 */
package com.zq.zqbao.data.remote.websocket

import app.compose.dispatch.UserAgents
import app.settings.AppPreferences
import app.net.ServerConfig
import app.settings.FetchFlagAsInteger
import config.DeviceConstants
import com.google.gson.JsonObject
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.api.TrackRequest
import com.zq.zqbao.data.remote.model.ImWsTicketRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.util.Log
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Every screen shares this one instance, so the socket, the listener list and all retry counters
 * are shared too. ApiService comes through a Provider, so it is resolved only when get() is called
 * inside an HTTP call.
 */
@Singleton
class SocketHelper @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val appPreferences: AppPreferences,
    private val apiServiceProvider: Provider<ApiService>
) {

    /**
     * Sent as the data of an "app.lifecycle.state" message. state is "in_app" or "out_app" to
     * match inCurrentApp. seq grows by one on every report, and occurredAt is epoch milliseconds.
     */
    data class AppLifecycleStatePayload(
        val event: String,
        val state: String,
        val inCurrentApp: Boolean,
        val occurredAt: Long,
        val seq: Long,
        val reason: String
    )

    /**
     * Result of fetchWsTicket. deviceId is the server's value, or the locally ensured id when the
     * server returns it blank.
     */
    data class WsTicketCredential(
        val ticket: String,
        val deviceId: String
    )

    /**
     * onMessage receives each parsed message from the current socket except heartbeats.
     * onStateChanged fires on every updateState call, even when the state is unchanged, and once
     * when the listener is added. Calls arrive on OkHttp or IO threads, and any Exception they
     * throw is caught and logged.
     */
    interface MessageListener {
        fun onMessage(message: WsMessage)

        fun onStateChanged(state: ConnectionState) {}
    }

    
    companion object {
        private const val TAG = "SocketHelper"
        private const val REWARD_AD_WS_LOG_TAG = "RewardAdWs"
        private const val LEGACY_TOKEN_WS_URL = "wss://ws.main.example"
        /**
         * A close with this code triggers one token refresh. A 401 or 403 on the handshake (next
         * two constants) blocks the token right away instead.
         */
        private const val WS_CLOSE_INVALID_TOKEN = 4002
        private const val HTTP_FORBIDDEN = 403
        private const val HTTP_UNAUTHORIZED = 401
        /**
         * With a limit of 1, trace the case where the first 4002 close raises the counter to 1 and
         * a refresh runs. If the new token is also closed with 4002 before any onOpen resets the
         * counter, it reaches 2. That is over the limit, so the token is blocked.
         */
        private const val MAX_INVALID_TOKEN_REFRESH_ATTEMPTS = 1
        /**
         * Upper bound for deliveredAckKeys. Once it is exceeded, removeEldestEntry drops the
         * oldest key.
         */
        private const val MAX_DELIVERED_ACK_CACHE_SIZE = 1000
        /**
         * Once more than 16 sockets are held, pruneIgnoredSockets clears the whole set, not just
         * the oldest entry. Late callbacks from cleared sockets are then judged only by the
         * identity checks against webSocket.
         */
        private const val MAX_IGNORED_SOCKET_CACHE_SIZE = 16
        /**
         * logLongMessage splits payloads longer than this into numbered parts.
         */
        private const val LOG_CHUNK_SIZE = 1800
        /**
         * Matched against the trimmed, lowercased "event" of notification messages. A match leads
         * to the throttled USER_REFRESH broadcast.
         */
        private val USER_REFRESH_NOTIFICATION_EVENTS = setOf(
            "ad_reward",
            "withdraw_wait_user_confirm",
            "withdraw_status_changed",
            "reserve_reward",
            "join_group_reward",
            "redbag_coin_reward",
            "caipu_video_swipe_reward_result",
            "novel_reward_granted",
            "novel_balance_update"
        )
    }
    
    // 连接状态
    private val _connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    /**
     * Read-only view for observers. Only updateState writes the backing flow.
     */
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()
    
    // 消息监听器列表
    private val listeners = CopyOnWriteArrayList<MessageListener>()

    /**
     * SupervisorJob keeps a failing heartbeat, reconnect, timeout, refresh or lifecycle job from
     * cancelling its siblings. release cancels this scope for good.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds sockets this class replaced or closed itself. onOpen closes them. onClosed and
     * onFailure remove them and return early, so they never change state or schedule reconnects.
     */
    private val ignoredSockets = Collections.newSetFromMap(ConcurrentHashMap<WebSocket, Boolean>())

    /**
     * While it equals the token in use, connect, ensureConnection, forceReconnect,
     * reconnectWithNewToken and doConnect all refuse to connect. Only a call with a different
     * token clears it, through clearInvalidTokenBlockIfTokenChanged.
     */
    @Volatile
    private var blockedInvalidToken: String? = null
    
    // WebSocket 配置
    private val connectTimeoutMs = 30_000L  // 连接超时30秒
    /**
     * scheduleReconnect gives up on the sixth consecutive call. The count is reset by onOpen,
     * connect, forceReconnect and a token change.
     */
    private val maxRetryAttemptsConfig = 5   // 最大重连5次
    /**
     * The heartbeat loop checks every 25 s. A dead link is therefore caught at the first tick
     * where more than 50 s have passed since the last heartbeat reply.
     */
    private val heartbeatTimeoutMs = 50_000L // 心跳未收到50秒视为断线
    
    // 心跳任务
    private var heartbeatJob: Job? = null
    /**
     * Each job field is cancelled and nulled by its matching cancel method before it is replaced,
     * so at most one of each kind runs.
     */
    private var reconnectJob: Job? = null
    /**
     * Watches only the CONNECTING phase. It is cancelled in onOpen and in every explicit stop or
     * reconnect path.
     */
    private var connectTimeoutJob: Job? = null
    /**
     * Checked by connect and ensureConnection, which return early while a refresh for the same
     * token is running, so only the refresh job reconnects.
     */
    private var invalidTokenRefreshJob: Job? = null

    /**
     * Written by onOpen, startHeartbeat and heartbeat replies. Read by the heartbeat loop and by
     * ensureConnection to spot a silent connection.
     */
    @Volatile
    private var lastHeartbeatResponseTime: Long = 0L
    /**
     * Counts refreshes triggered by 4002 since the last successful open or token change. It is
     * compared against MAX_INVALID_TOKEN_REFRESH_ATTEMPTS.
     */
    private var invalidTokenRefreshAttempts = 0
    
    /**
     * The single registered default-network callback. registerConnectivityListener replaces it on
     * every doConnect.
     */
    private var connectivityCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Lets onAvailable ignore events that come less than 1 s after the previous one.
     */
    private var lastNetworkAvailableAt: Long = 0L
    /**
     * Timestamp of the last USER_REFRESH broadcast, for the 2 s throttle.
     */
    private var lastUserRefreshBroadcastAt: Long = 0L
    /**
     * Incremented only inside synchronized(this) in nextLifecycleSeq.
     */
    private var lifecycleSeq: Long = 0L
    @Volatile
    private var lastLifecycleInAppHttpAt: Long = 0L
    @Volatile
    private var pendingLifecycleState: AppLifecycleStatePayload? = null
    
    // WebSocket 实例
    @Volatile
    private var webSocket: WebSocket? = null
    /**
     * Gate for every automatic reconnect. It is set true by connect, forceReconnect and a
     * successful token refresh. It is cleared by disconnect, force_disconnect, the retry limit and
     * invalid-token handling.
     */
    private var shouldReconnect = false

    /**
     * Connection URL with the ticket or token replaced by "***". Log lines read it through
     * currentWebSocketUrlForDebug.
     */
    @Volatile
    private var currentConnectUrlForDebug: String? = null

    // OkHttp 客户端
    private var okHttpClient: OkHttpClient? = null
    /**
     * Token, version and language saved by connect and friends. doConnect reads them, and does
     * nothing if the token or version is null.
     */
    private var currentToken: String? = null
    private var currentAppVersion: String? = null
    private var currentLanguage: String = "cn"
    @Volatile
    private var currentUserId: Long = 0L
    
    // 重连参数
    private var reconnectAttempts = 0
    /**
     * The delay is read first, then doubled and capped at 15 s, so retries wait 1, 2, 4, 8 and 15
     * s. The sixth scheduling gives up.
     */
    private var currentReconnectDelay = 1000L  // 初始1秒
    
    // WebSocket 监听器
    private val wsListener = object : WebSocketListener() {
        
        // A socket opening while another one is current is closed as stale. A null webSocket is
        // treated as no conflict, so the opening socket is accepted.
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (ignoredSockets.contains(webSocket)) {
                Log.d(TAG, "WebSocket连接打开但已忽略: url=${currentWebSocketUrlForDebug()}")
                webSocket.close(1000, "Ignored connection")
                return
            }
            if (this@SocketHelper.webSocket != null && this@SocketHelper.webSocket !== webSocket) {
                Log.d(TAG, "WebSocket连接打开但为过期连接: url=${currentWebSocketUrlForDebug()}")
                webSocket.close(1000, "Stale connection")
                return
            }
            Log.d(
                TAG,
                "WebSocket连接成功: code=${response.code}, message=${response.message}, url=${currentWebSocketUrlForDebug()}"
            )
            // webSocket must be set before updateState(CONNECTED). That call flushes the pending
            // lifecycle state through send, which needs a non-null socket.
            this@SocketHelper.webSocket = webSocket
            // A successful open ends any pending retry and resets backoff to 1 s, the retry count
            // and the refresh count.
            cancelReconnect()
            currentReconnectDelay = 1000L
            reconnectAttempts = 0
            invalidTokenRefreshAttempts = 0
            cancelConnectTimeout()
            lastHeartbeatResponseTime = System.currentTimeMillis()
            // State becomes CONNECTED before startHeartbeat, because the loop only sends while
            // CONNECTED.
            updateState(ConnectionState.CONNECTED)
            startHeartbeat()
        }
        
        override fun onMessage(webSocket: WebSocket, text: String) {
            // Strict identity check. When webSocket is null, even a socket's own late data is
            // dropped.
            if (this@SocketHelper.webSocket !== webSocket) {
                Log.d(TAG, "WebSocket忽略过期连接数据: $text")
                return
            }
            Log.d(TAG, "WebSocket接收数据: $text")
            val message = WsMessage.fromJson(text)
            if (message == null) {
                Log.d(TAG, "WebSocket接收数据解析失败: $text")
                return
            }
            logWebSocketPush(message, text)
            // Heartbeat replies only refresh the liveness timestamp. They never reach acks,
            // broadcasts or listeners.
            if (message.type == "heartbeat") {
                lastHeartbeatResponseTime = System.currentTimeMillis()
                return
            }
            
            // 系统消息特殊处理
            if (message.type == "system") {
                // System messages are handled here and then also flow on to acks, broadcasts and
                // listeners below.
                handleSystemMessage(message)
            }
            // Sends an im.delivered receipt when the message qualifies (see
            // acknowledgeImDelivered).
            acknowledgeImDelivered(message)
            val source = resolveUserRefreshBroadcastSource(message)
            if (source != null) {
                notifyUserRefreshBroadcast(source)
            }
            
            // 通知监听器
            listeners.forEach { listener ->
                try {
                    listener.onMessage(message)
                } catch (e: Exception) {
                    Log.e(TAG, "监听器回调异常: ${e.message}")
                }
            }
        }
        
        // Binary frames are only logged and are never sent to listeners.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (this@SocketHelper.webSocket !== webSocket) {
                Log.d(TAG, "WebSocket忽略过期连接二进制数据: size=${bytes.size}, hex=${bytes.hex()}")
                return
            }
            Log.d(TAG, "WebSocket推送二进制数据: url=${currentWebSocketUrlForDebug()}, size=${bytes.size}, hex=${bytes.hex()}")
        }
        
        // Echoing the peer's close finishes the close handshake. onClosed follows, and that is
        // where state changes.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Log.d(TAG, "WebSocket正在关闭: code=$code, reason=$reason, url=${currentWebSocketUrlForDebug()}")
            webSocket.close(code, reason)
        }
        
        // Closed sockets that were ignored leave the set here, which keeps it from growing.
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (ignoredSockets.remove(webSocket)) {
                Log.d(TAG, "WebSocket已关闭但被忽略: code=$code, reason=$reason, url=${currentWebSocketUrlForDebug()}")
                return
            }
            if (this@SocketHelper.webSocket != null && this@SocketHelper.webSocket !== webSocket) {
                Log.d(TAG, "WebSocket忽略过期连接关闭: code=$code, reason=$reason, url=${currentWebSocketUrlForDebug()}")
                return
            }
            Log.d(
                TAG,
                "WebSocket连接关闭: code=$code, reason=$reason, shouldReconnect=$shouldReconnect, url=${currentWebSocketUrlForDebug()}"
            )
            // Clearing webSocket and the heartbeat before DISCONNECTED means listeners never see a
            // stale socket that still looks usable.
            this@SocketHelper.webSocket = null
            cancelHeartbeat()
            updateState(ConnectionState.DISCONNECTED)
            
            // For 4002, automatic reconnect is switched off before the refresh starts, so no other
            // path reconnects with the rejected token. The refresh switches it back on only when
            // it has a new token.
            if (shouldReconnect && code == WS_CLOSE_INVALID_TOKEN) {
                shouldReconnect = false
                refreshInvalidTokenAndReconnect(reason)
                return
            }
            
            // Normal close 1000 and codes 4001, 4002 and 4003 never reconnect. Every other code
            // reconnects while shouldReconnect is true.
            if (shouldReconnect && code != 1000
                && code != 4001
                && code != WS_CLOSE_INVALID_TOKEN
                && code != 4003) {
                scheduleReconnect()
            }
        }
        
        // Also fires for handshake errors, when response holds the HTTP reply, and for sockets
        // cancelled by the heartbeat loop.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (ignoredSockets.remove(webSocket)) {
                Log.d(TAG, "WebSocket连接失败但被忽略: error=${t.message}, url=${currentWebSocketUrlForDebug()}")
                return
            }
            if (this@SocketHelper.webSocket != null && this@SocketHelper.webSocket !== webSocket) {
                Log.d(TAG, "WebSocket忽略过期连接失败: error=${t.message}, url=${currentWebSocketUrlForDebug()}")
                return
            }
            Log.e(
                TAG,
                "WebSocket连接失败: error=${t.message}, responseCode=${response?.code}, responseMessage=${response?.message}, shouldReconnect=$shouldReconnect, url=${currentWebSocketUrlForDebug()}"
            )
            this@SocketHelper.webSocket = null
            cancelHeartbeat()
            updateState(ConnectionState.DISCONNECTED)

            // A 401 or 403 handshake reply blocks the current token with no refresh attempt, until
            // a different token is passed in.
            if (response != null && (response.code == HTTP_UNAUTHORIZED || response.code == HTTP_FORBIDDEN)) {
                stopReconnectForInvalidToken("http_${response.code}_${response.message}")
                return
            }
            
            if (shouldReconnect) {
                scheduleReconnect()
            }
        }
    }
    
    /**
     * 连接 WebSocket
     */
    fun connect(token: String, appVersion: String, language: String = "cn") {
        // A token that differs from the blocked one lifts the block and resets backoff. The
        // blocked token itself is refused with DISCONNECTED.
        clearInvalidTokenBlockIfTokenChanged(token)
        if (isTokenBlockedByInvalidToken(token)) {
            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return
        }
        // The running refresh job will reconnect by itself, so a second connect for the same token
        // must not race it.
        if (invalidTokenRefreshJob?.isActive == true && token == currentToken) {
            return
        }
        // Only starts from DISCONNECTED. To replace a live or pending connection, use
        // forceReconnect or reconnectWithNewToken.
        if (_connectionState.value == ConnectionState.CONNECTED || 
            _connectionState.value == ConnectionState.CONNECTING ||
            _connectionState.value == ConnectionState.RECONNECTING) {
            Log.d(
                TAG,
                "WebSocket连接请求忽略: state=${_connectionState.value}, url=${currentWebSocketUrlForDebug()}, appVersion=$appVersion, language=$language"
            )
            return
        }
        Log.d(
            TAG,
            "WebSocket连接请求: state=${_connectionState.value}, appVersion=$appVersion, language=$language, tokenLength=${token.length}"
        )
        
        // These fields stay in place for later reconnects, refreshes and forceReconnect.
        currentToken = token
        currentAppVersion = appVersion
        currentLanguage = language
        shouldReconnect = true
        reconnectAttempts = 0
        
        doConnect()
    }
    
    /**
     * 执行实际连接
     */
    private fun doConnect() {
        // Returns silently until a token and version have been stored. It runs on the caller's
        // thread, and ensureDeviceId and fetchWsTicket block that thread with runBlocking.
        val token = currentToken ?: return
        val appVersion = currentAppVersion ?: return
        if (isTokenBlockedByInvalidToken(token)) {
            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return
        }

        // The old socket is marked ignored before it is cancelled, so its onFailure cannot clear
        // the new socket or schedule a second reconnect.
        val oldSocket = webSocket
        if (oldSocket != null) {
            Log.w(TAG, "WebSocket建连前关闭旧连接: url=${currentWebSocketUrlForDebug()}")
            markSocketCallbacksIgnored(oldSocket, "replace_before_connect")
            webSocket = null
            oldSocket.cancel()
        }
        
        cancelHeartbeat()
        updateState(ConnectionState.CONNECTING)
        
        // WebSocket URL
        val wsBaseUrl = webSocketBaseUrl()
        // Ticket mode applies to every base URL except the legacy token endpoint.
        val useWsTicket = shouldUseWsTicket(wsBaseUrl)
        val deviceId = if (useWsTicket) ensureDeviceId() else ""
         Log.d(
             TAG,
             "WebSocket建连参数: baseUrl=$wsBaseUrl, useTicket=$useWsTicket, appVersion=$appVersion, language=$currentLanguage, companyId=20, appId=13, channel=${DeviceConstants.channel}"
         )
        // A null result, from a failed or empty ticket, falls back to the token query parameter
        // below.
        val ticketCredential = if (useWsTicket) fetchWsTicket(deviceId, appVersion) else null
        // toHttpUrlOrNull only parses http and https, hence the scheme swap. An unparsable base
        // throws IllegalStateException to the caller, after the state is already CONNECTING.
        val httpUrl = webSocketUrlForHttpBuilder(wsBaseUrl).toHttpUrlOrNull()
            ?: throw IllegalStateException("WebSocket URL 不合法")
        val urlBuilder = httpUrl.newBuilder()

        if (ticketCredential != null) {
            urlBuilder.addQueryParameter("ticket", ticketCredential.ticket)
            urlBuilder.addQueryParameter(
                "deviceId",
                ticketCredential.deviceId.ifBlank { deviceId }
            )
        } else {
            urlBuilder.addQueryParameter("token", token)
        }
        // These parameters are added in both ticket and token mode.
        urlBuilder.addQueryParameter("appVersion", appVersion)
            .addQueryParameter("language", currentLanguage)
            .addQueryParameter("companyId", "20")
            .addQueryParameter("appId", "13")
            .addQueryParameter("channel", DeviceConstants.channel)

        // The URL is built as http(s), then converted back to ws(s) when the configured base used
        // that scheme.
        val wsUrl = urlBuilder.build().toString()
        val webSocketUrl = toWebSocketScheme(wsUrl, wsBaseUrl)
        // 调试地址与日志中不保留凭据明文
        val debugUrl = toWebSocketScheme(
            urlBuilder.apply {
                // This rewrites the same builder after wsUrl was built, so only debugUrl holds the
                // masked value.
                if (ticketCredential != null) setQueryParameter("ticket", "***") else setQueryParameter("token", "***")
            }.build().toString(),
            wsBaseUrl
        )
        currentConnectUrlForDebug = debugUrl
        
        // Created once and reused for every connection. A read timeout of 0 keeps an idle socket
        // open, and liveness relies on the app heartbeat and reconnect logic.
        if (okHttpClient == null) {
            okHttpClient = OkHttpClient.Builder()
                .connectTimeout(10_000, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)  // WebSocket 长连接不设读取超时
                .writeTimeout(10, TimeUnit.SECONDS)
                .pingInterval(0, TimeUnit.SECONDS)  // 禁用OkHttp自动ping，使用应用层心跳
                .retryOnConnectionFailure(false)  // 禁用OkHttp自动重试，使用应用层重连
                .build()
        }
        
        // UserAgents.getUserAgent(appContext) supplies the "ua" header.
        val request = Request.Builder()
            .url(webSocketUrl)
            .header("ua", UserAgents.getUserAgent(appContext))
            .build()
        Log.d(TAG, "WebSocket请求地址: $debugUrl")
        Log.d(TAG, "WebSocket连接发起: url=$debugUrl")
        
        // newWebSocket returns at once and connects in the background. Storing the socket now lets
        // onOpen and the timeout recognise it as current.
        webSocket = okHttpClient?.newWebSocket(request, wsListener)
        
        // 启动连接超时检测
        startConnectTimeout()
        
        // 注册网络监听
        registerConnectivityListener()
    }

    /**
     * Thin accessor used by webSocketBaseUrl when choosing a default endpoint.
     */
    private fun apiBaseUrl(): String {
        return ServerConfig.API_BASE_URL
    }

    /**
     * Comparison ignores surrounding spaces, one or more trailing slashes and letter case. So the
     * legacy URL written with a trailing "/" still selects token mode.
     */
    private fun shouldUseWsTicket(wsUrl: String): Boolean {
        val normalizedUrl = wsUrl.trim().trimEnd('/')
        return !normalizedUrl.equals(LEGACY_TOKEN_WS_URL, ignoreCase = true)
    }

    /**
     * Returns the stored user code when it is non-blank. Otherwise it creates "im-" plus a random
     * UUID and stores it through setDeviceId, blocking until that finishes.
     */
    private fun ensureDeviceId(): String {
        val existingUserCode = appPreferences.getUserCode()?.takeIf { it.isNotBlank() }
        if (existingUserCode != null) return existingUserCode
        val generatedUserCode = "im-${UUID.randomUUID()}"
        runBlocking {
            appPreferences.setDeviceId(generatedUserCode)
        }
        return generatedUserCode
    }

    /**
     * Only code 0 or 200 with a non-blank ticket counts as success. Any other code, a missing
     * ticket or any Throwable returns null, which sends doConnect to token mode.
     */
    private fun fetchWsTicket(deviceId: String, appVersion: String): WsTicketCredential? {
        Log.d(TAG, "WebSocket票据请求: deviceId=$deviceId, appVersion=$appVersion, platform=android")
        return try {
            runBlocking {
                val response = apiServiceProvider.get().createImWsTicket(
                    ImWsTicketRequest(
                        deviceId = deviceId,
                        appVersion = appVersion,
                        platform = "android"
                    )
                )
                val data = response.data
                if (response.code == 0 || response.code == 200) {
                    val ticket = data?.ticket?.takeIf { it.isNotBlank() }
                    if (data != null && ticket != null) {
                        Log.d(
                            TAG,
                            "WebSocket票据请求成功: code=${response.code}, deviceId=${data.deviceId.ifBlank { deviceId }}"
                        )
                        return@runBlocking WsTicketCredential(data.ticket, data.deviceId.ifBlank { deviceId })
                    }
                }
                Log.w(TAG, "WebSocket票据请求失败: code=${response.code}, message=${response.msg}")
                null
            }
        } catch (t: Throwable) {
            Log.e(TAG, "WebSocket票据请求异常: ${t.message}")
            null
        }
    }

    private fun webSocketBaseUrl(): String {
        val configured = ServerConfig.WS_URL.trim()
        if (configured.isNotBlank()) return configured

        val apiBaseUrl = apiBaseUrl()
        if (apiBaseUrl.contains("api.alt.example", ignoreCase = true)) {
            return "wss://ws.alt.example"
        }
        return if (apiBaseUrl.contains("api.main.example", ignoreCase = true) ||
            !apiBaseUrl.contains("192.168.110.169:3000", ignoreCase = true)
        ) {
            "wss://ws.main.example"
        } else {
            "ws://192.168.110.169:4001"
        }
    }

    
    private fun webSocketUrlForHttpBuilder(rawUrl: String): String {
        val trimmed = rawUrl.trim()
        return when {
            trimmed.startsWith("wss://", ignoreCase = true) -> "https://${trimmed.substring("wss://".length)}"
            trimmed.startsWith("ws://", ignoreCase = true) -> "http://${trimmed.substring("ws://".length)}"
            else -> trimmed
        }
    }
    
    /**
     * Reverses webSocketUrlForHttpBuilder, but only when the raw base used the matching ws scheme.
     * An https URL from an https base comes back unchanged.
     */
    private fun toWebSocketScheme(url: String, rawWsUrl: String): String {
        val normalizedRawUrl = rawWsUrl.trim()
        if (normalizedRawUrl.startsWith("wss://", ignoreCase = true) &&
            url.startsWith("https://", ignoreCase = true)
        ) {
            return "wss://${url.substring("https://".length)}"
        }
        if (normalizedRawUrl.startsWith("ws://", ignoreCase = true) &&
            url.startsWith("http://", ignoreCase = true)
        ) {
            return "ws://${url.substring("http://".length)}"
        }
        return url
    }

    /**
     * Before the first doConnect, this falls back to the configured base URL, which holds no
     * credentials.
     */
    fun currentWebSocketUrlForDebug(): String {
        return currentConnectUrlForDebug ?: webSocketBaseUrl()
    }

    /**
     * tokenOverride lets the refresh job block the token it started with, even though currentToken
     * is unchanged. Called from inside that job, it cancels that same job, which then returns at
     * once. The old socket is marked ignored, so its close cannot schedule a reconnect.
     */
    private fun stopReconnectForInvalidToken(reason: String, tokenOverride: String? = currentToken) {
        blockedInvalidToken = tokenOverride
        shouldReconnect = false
        cancelReconnect()
        cancelInvalidTokenRefresh()
        cancelHeartbeat()
        cancelConnectTimeout()
        val oldSocket = webSocket
        if (oldSocket != null) {
            markSocketCallbacksIgnored(oldSocket, "invalid_token_stop")
            oldSocket.close(1000, "Invalid token")
        }
        webSocket = null
        updateState(ConnectionState.DISCONNECTED)
        Log.d(TAG, "WebSocket暂停自动重连: reason=$reason, tokenLength=${tokenOverride?.length ?: 0}")
    }

    /**
     * With no block recorded, every token is allowed.
     */
    private fun isTokenBlockedByInvalidToken(token: String): Boolean {
        val blockedToken = blockedInvalidToken ?: return false
        return blockedToken == token
    }

    /**
     * Counters are reset only when a block existed and the new token differs from it. Without a
     * block, this does nothing.
     */
    private fun clearInvalidTokenBlockIfTokenChanged(token: String) {
        val blockedToken = blockedInvalidToken ?: return
        if (blockedToken != token) {
            blockedInvalidToken = null
            invalidTokenRefreshAttempts = 0
            currentReconnectDelay = 1000L
            reconnectAttempts = 0
        }
    }

    /**
     * Every path that drops the current socket on purpose goes through here before cancel or
     * close.
     */
    private fun markSocketCallbacksIgnored(socket: WebSocket, reason: String) {
        Log.d(TAG, "WebSocket标记忽略旧连接回调: reason=$reason, url=${currentWebSocketUrlForDebug()}")
        ignoredSockets.add(socket)
        pruneIgnoredSockets()
    }

    /**
     * Dropping everything beyond 16 entries keeps the set small. The cost is that older ignored
     * sockets fall back to the identity checks.
     */
    private fun pruneIgnoredSockets() {
        if (ignoredSockets.size <= MAX_IGNORED_SOCKET_CACHE_SIZE) return
        ignoredSockets.clear()
    }

    /**
     * Re-registered on every doConnect, and the previous callback is removed first. onAvailable
     * ignores events within 1 s of the last one. It calls forceReconnect only from DISCONNECTED or
     * RECONNECTING, which also restarts after retries ran out, unless the token is blocked.
     */
    private fun registerConnectivityListener() {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return
        unregisterConnectivityListener()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val now = System.currentTimeMillis()
                if (lastNetworkAvailableAt > 0 && now - lastNetworkAvailableAt < 1000) {
                    return
                }
                lastNetworkAvailableAt = now
                val state = _connectionState.value
                when (state) {
                    ConnectionState.DISCONNECTED,
                    ConnectionState.RECONNECTING -> {
                        forceReconnect()
                    }
                    ConnectionState.CONNECTING,
                    ConnectionState.CONNECTED -> {
                        // 保持连接/连接中不重复触发
                    }
                }
            }
        }
        connectivityCallback = callback
        cm.registerDefaultNetworkCallback(callback)
    }

    /**
     * Exceptions from unregistering are swallowed, and the field is cleared in any case.
     */
    private fun unregisterConnectivityListener() {
        val callback = connectivityCallback ?: return
        try {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            cm?.unregisterNetworkCallback(callback)
        } catch (_: Exception) {
        }
        connectivityCallback = null
    }
    
    /**
     * 处理系统消息
     */
    private fun handleSystemMessage(message: WsMessage) {
        // "connected" stores the server's userId, or 0 when it is missing or unparsable, and
        // acknowledgeImDelivered uses it to skip the user's own messages. "force_disconnect"
        // closes nothing. It only stops the later onClosed from reconnecting.
        val data = message.data as? Map<*, *> ?: return
        val event = data["event"]
        
        when (event) {
            "connected" -> {
                Log.d(TAG, "服务端确认连接: userId=${data["userId"]} sid=${data["sid"]}")
                val userId = asLongOrNull(data["userId"]) ?: 0L
                currentUserId = userId
            }
            "force_disconnect" -> {
                Log.d(TAG, "服务端强制断开: ${data["reason"]}")
                // 服务端强制断开，不自动重连
                shouldReconnect = false
            }
        }
    }

    /**
     * Every push gets one summary log line. Pushes whose event is "ad_reward" also log the full
     * raw text under the reward tag, split into chunks.
     */
    private fun logWebSocketPush(message: WsMessage, rawText: String) {
        val eventName = resolveWebSocketEventForLog(message)
        val url = currentWebSocketUrlForDebug()
        Log.d(
            TAG,
            "WebSocket推送解析: url=$url, type=${message.type}, event=$eventName, msgId=${message.msgId}, timestamp=${message.timestamp}, listenerCount=${listeners.size}, raw=$rawText"
        )
        if (!eventName.equals("ad_reward", ignoreCase = true)) return
        logLongMessage(
            REWARD_AD_WS_LOG_TAG,
            "激励视频广告WS推送: type=${message.type}, msgId=${message.msgId}, timestamp=${message.timestamp}",
            rawText
        )
    }

    /**
     * Takes the first non-blank value in key order event, messageType, message_type, cmd, action,
     * type. For {"cmd":"x","type":"y"} it returns "x", and with none present it returns "".
     */
    private fun resolveWebSocketEventForLog(message: WsMessage): String {
        val data = asMapOrNull(message.data) ?: return ""
        val candidates = listOf(
            data["event"],
            data["messageType"],
            data["message_type"],
            data["cmd"],
            data["action"],
            data["type"]
        )
        return candidates.firstNotNullOfOrNull { value ->
            value?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        }.orEmpty()
    }

    /**
     * For example, 4000 characters log as three lines of 1800, 1800 and 400 characters, labelled
     * part=1/3 to 3/3.
     */
    private fun logLongMessage(tag: String, prefix: String, content: String) {
        if (content.length <= LOG_CHUNK_SIZE) {
            Log.d(tag, "$prefix, payload=$content")
            return
        }
        content.chunked(LOG_CHUNK_SIZE).forEachIndexed { index, part ->
            Log.d(tag, "$prefix, part=${index + 1}/${content.chunked(LOG_CHUNK_SIZE).size}, payload=$part")
        }
    }

    /**
     * Only one refresh runs at a time. It runs on the IO scope, so the reconnect it starts happens
     * off the OkHttp callback thread.
     */
    private fun refreshInvalidTokenAndReconnect(reason: String) {
        if (invalidTokenRefreshJob?.isActive == true) {
            Log.d(TAG, "WebSocket无效Token刷新已在进行中: reason=$reason")
            return
        }
        invalidTokenRefreshJob = scope.launch {
            val oldToken = currentToken
            // The counter rises before the limit check, so the second refresh since the last open
            // or token change blocks the token.
            invalidTokenRefreshAttempts += 1
            if (invalidTokenRefreshAttempts > MAX_INVALID_TOKEN_REFRESH_ATTEMPTS) {
                stopReconnectForInvalidToken("refresh_attempt_limit:$reason", oldToken)
                return@launch
            }
            Log.d(TAG, "WebSocket服务端拒绝Token，开始刷新: reason=$reason")
            val newToken = refreshTokenForWebSocketInvalidToken()
            if (newToken.isNullOrBlank()) {
                stopReconnectForInvalidToken("refresh_failed:$reason", oldToken)
                return@launch
            }
            // Getting back the rejected token would only repeat the 4002 close, so that token is
            // blocked instead.
            if (newToken == oldToken) {
                stopReconnectForInvalidToken("refresh_same_token:$reason", oldToken)
                return@launch
            }
            Log.d(TAG, "WebSocket无效Token刷新成功，使用新Token重连: tokenLength=${newToken.length}")
            // The new token clears any block and resets backoff before doConnect opens a fresh
            // socket.
            clearInvalidTokenBlockIfTokenChanged(newToken)
            currentToken = newToken
            shouldReconnect = true
            currentReconnectDelay = 1000L
            reconnectAttempts = 0
            doConnect()
        }
    }

    /**
     * A stored token that differs from the rejected one is returned without a network call.
     * Otherwise trackUser is called. On success it stores the access token with setAppDhrate and
     * any refresh token with setAppRate, and returns the access token. Failures and exceptions
     * return null.
     */
    private suspend fun refreshTokenForWebSocketInvalidToken(): String? {
        val spToken = appPreferences.getAppRate()
        val currentUsedToken = currentToken
        if (!spToken.isNullOrBlank() && spToken != currentUsedToken) {
            return spToken
        }
        return runCatching {
            // Device name is "BRAND MODEL", or null when both are blank.
            val deviceInfo = "${Build.BRAND} ${Build.MODEL}".trim().ifBlank { null }
            val userAgent = UserAgents.getUserAgent(appContext)
            val response = apiServiceProvider.get().trackUser(
                TrackRequest(
                    name = deviceInfo,
                    channel = DeviceConstants.channel,
                    ip = appPreferences.getUserName()?.takeIf { it.isNotBlank() },
                    ua = userAgent,
                    appVersion = DeviceConstants.versionName.ifBlank { DeviceConstants.fallbackVersionName },
                    loginType = 1,
                    isClick = FetchFlagAsInteger(appPreferences)()
                )
            )
            val data = response.data
            if (!response.isSuccess || data == null || data.accessToken.isBlank()) {
                Log.w(TAG, "WebSocket刷新Token track失败: code=${response.code}, msg=${response.msg}")
                null
            } else {
                appPreferences.setAppDhrate(data.accessToken)
                if (data.refreshToken != null) {
                    appPreferences.setAppRate(data.refreshToken)
                }
                Log.d(TAG, "WebSocket刷新Token已缓存: userId=${data.user.id}")
                data.accessToken
            }
        }.onFailure { error ->
            Log.e(TAG, "WebSocket刷新Token异常: ${error.message}")
        }.getOrNull()
    }

    /**
     * For example, a notification whose event is " Ad_Reward " yields "ws_notification_ad_reward".
     * Other message types, a missing event or an unlisted event yield null.
     */
    private fun resolveUserRefreshBroadcastSource(message: WsMessage): String? {
        if (message.type != "notification") return null
        val data = asMapOrNull(message.data) ?: return null
        val event = data["event"]?.toString()?.trim()?.lowercase().orEmpty()
        if (event.isEmpty()) return null
        return if (event in USER_REFRESH_NOTIFICATION_EVENTS) {
            "ws_notification_$event"
        } else {
            null
        }
    }

    /**
     * Only non-receipt "im." events in message or notification frames qualify. They also need
     * positive conversation, message and sender ids, from someone other than currentUserId.
     * messageId falls back to "id".
     */
    private fun acknowledgeImDelivered(message: WsMessage) {
        if (message.type != "message" && message.type != "notification") return
        val payload = asMapOrNull(message.data) ?: return
        val event = payload["event"]?.toString().orEmpty()
        if (!event.startsWith("im.")) return
        if (event == "im.delivered" || event == "im.read") return

        val imMessage = asMapOrNull(payload["message"]) ?: return
        val conversationId = asLongOrNull(imMessage["conversationId"]) ?: return
        val messageId = asLongOrNull(imMessage["messageId"])
            ?: asLongOrNull(imMessage["id"])
            ?: return
        val senderId = asLongOrNull(imMessage["senderId"]) ?: 0L
        if (conversationId <= 0 || messageId <= 0 || senderId <= 0 || senderId == currentUserId) return

        // The key is reserved before sending, so a duplicate arriving at the same time is not
        // acknowledged twice. A failed send frees the key again, so a redelivery can be
        // acknowledged.
        val ackKey = "$conversationId:$messageId"
        synchronized(deliveredAckKeys) {
            if (deliveredAckKeys.containsKey(ackKey)) return
            deliveredAckKeys[ackKey] = Unit
        }

        val sent = send(
            WsMessage(
                type = "im.delivered",
                data = mapOf(
                    "conversationId" to conversationId,
                    "messageIds" to listOf(messageId)
                )
            )
        )
        if (!sent) {
            synchronized(deliveredAckKeys) {
                deliveredAckKeys.remove(ackKey)
            }
        }
    }

    /**
     * Insertion-ordered map, since the third argument is false, so reads do not reorder entries.
     * Its eldest key is evicted once it grows past 1000 entries. It is not thread-safe itself,
     * which is why every access above is synchronized on it.
     */
    private val deliveredAckKeys = object : LinkedHashMap<String, Unit>(16, 0.75f, false) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Unit>?): Boolean {
            return size > MAX_DELIVERED_ACK_CACHE_SIZE
        }
    }

    /**
     * Gson JsonObject entries are turned into a plain map of key to JsonElement. Any other type
     * gives null.
     */
    private fun asMapOrNull(value: Any?): Map<*, *>? {
        return when (value) {
            is Map<*, *> -> value
            is JsonObject -> value.entrySet().associate { it.key to it.value }
            else -> null
        }
    }

    /**
     * Numbers are truncated, so 12.9 becomes 12. Strings must be whole integers: "12" becomes 12
     * and "12.0" gives null.
     */
    private fun asLongOrNull(value: Any?): Long? {
        return when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        }
    }

    /**
     * One 2 s throttle is shared by all sources. Two reward events 500 ms apart produce one
     * broadcast.
     */
    private fun notifyUserRefreshBroadcast(source: String) {
        val now = System.currentTimeMillis()
        if (now - lastUserRefreshBroadcastAt < 2000L) {
            return
        }
        lastUserRefreshBroadcastAt = now
        try {
            appContext.sendBroadcast(Intent("com.fendano.ysmfxs.action.USER_REFRESH"))
        } catch (t: Throwable) {
            Log.e(TAG, "发送用户刷新广播失败: ${t.message}")
        }
    }
    
    /**
     * 启动连接超时检测
     */
    private fun startConnectTimeout() {
        // Restarting the timer means only the newest connect attempt is timed.
        cancelConnectTimeout()
        // After 30 s, it acts only if the state is still CONNECTING. The socket is marked ignored
        // first, so its failure callback cannot schedule a second reconnect on top of this one.
        connectTimeoutJob = scope.launch {
            delay(connectTimeoutMs)
            if (_connectionState.value == ConnectionState.CONNECTING) {
                Log.e(TAG, "连接超时（${connectTimeoutMs}ms），取消当前连接并触发重连")
                webSocket?.let { markSocketCallbacksIgnored(it, "connect_timeout"); it.cancel() }
                webSocket = null
                updateState(ConnectionState.DISCONNECTED)
                if (shouldReconnect) {
                    scheduleReconnect()
                }
            }
        }
    }
    
    private fun cancelConnectTimeout() {
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null
    }
    private fun cancelInvalidTokenRefresh() {
        invalidTokenRefreshJob?.cancel()
        invalidTokenRefreshJob = null
    }
    
    /**
     * 计划重连
     */
    private fun scheduleReconnect() {
        // The count is raised before the limit check, so attempts 1 to 5 are scheduled and the
        // sixth call stops with DISCONNECTED.
        cancelReconnect()
        reconnectAttempts++
        
        if (reconnectAttempts > maxRetryAttemptsConfig) {
            Log.e(TAG, "WebSocket重连停止: attempts=$reconnectAttempts, max=$maxRetryAttemptsConfig")
            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return
        }
        
        val url = currentWebSocketUrlForDebug()
        Log.w(TAG, "WebSocket计划重连: attempt=$reconnectAttempts, delay=${currentReconnectDelay}ms, url=$url")
        updateState(ConnectionState.RECONNECTING)
        
        // The wait uses the current delay, then doubles it for next time, capped at 15 s.
        // doConnect runs only if shouldReconnect is still true after the wait.
        reconnectJob = scope.launch {
            delay(currentReconnectDelay)
            
            // 指数退避
            currentReconnectDelay = (currentReconnectDelay * 2.0).toLong()
                .let { if (it > 15_000L) 15_000L else it }
            
            if (shouldReconnect) {
                Log.d(TAG, "WebSocket执行重连: attempt=$reconnectAttempts, nextDelay=${currentReconnectDelay}ms")
                doConnect()
            }
        }
    }
    
    private fun cancelReconnect() {
        reconnectJob?.cancel()
        reconnectJob = null
    }
    
    /**
     * 启动心跳
     */
    private fun startHeartbeat() {
        // Restarting resets the liveness timestamp, so a new connection gets a full 50 s grace
        // period.
        cancelHeartbeat()
        lastHeartbeatResponseTime = System.currentTimeMillis()
        
        // Ticks every 25 s but sends only while CONNECTED. The loop exits after cancelling the
        // socket on a timeout or a failed send.
        heartbeatJob = scope.launch {
            while (isActive) {
                delay(25_000)  // 每25秒发送一次心跳
                if (_connectionState.value == ConnectionState.CONNECTED) {
                    // 检测心跳是否超时
                    val now = System.currentTimeMillis()
                    val elapsed = now - lastHeartbeatResponseTime
                    if (lastHeartbeatResponseTime > 0 && elapsed > heartbeatTimeoutMs) {
                        Log.e(TAG, "心跳超时（${elapsed}ms 无响应），判定连接失效，触发重连")
                        // The current socket is not marked ignored, so its onFailure sets
                        // DISCONNECTED and schedules a reconnect when allowed.
                        webSocket?.cancel()
                        break
                    }
                    
                    val success = send(WsMessage.heartbeat())
                    if (!success) {
                        webSocket?.cancel()
                        break
                    }
                }
            }
        }
    }
    
    private fun cancelHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }
    
    /**
     * 更新连接状态
     */
    private fun updateState(state: ConnectionState) {
        // The flow is written and listeners are called even when the state is unchanged. Observers
        // must tolerate repeats.
        val oldState = _connectionState.value
        if (oldState != state) {
            Log.d(TAG, "WebSocket连接状态变化: $oldState -> $state, url=${currentWebSocketUrlForDebug()}")
        } else {
            Log.d(TAG, "WebSocket连接状态保持: $state, url=${currentWebSocketUrlForDebug()}")
        }
        _connectionState.value = state
        listeners.forEach { listener ->
            try {
                listener.onStateChanged(state)
            } catch (e: Exception) {
                Log.e(TAG, "状态回调异常: ${e.message}")
            }
        }
        // Reaching CONNECTED is the only time a queued lifecycle report is sent automatically.
        if (state == ConnectionState.CONNECTED) {
            flushPendingLifecycleState()
        }
    }
    
    /**
     * 发送消息
     */
    fun send(message: WsMessage): Boolean {
        // The JSON is built and logged before the state check, so refused sends are logged too.
        val json = message.toJson()
        Log.d(TAG, "WebSocket请求地址: ${currentWebSocketUrlForDebug()}")
        Log.d(TAG, "WebSocket请求参数: $json")
        val socket = webSocket
        
        // Sending needs both a socket and CONNECTED state. While CONNECTING or RECONNECTING this
        // returns false and nothing is queued.
        if (socket == null || _connectionState.value != ConnectionState.CONNECTED) {
            Log.w(
                TAG,
                "WebSocket请求发送失败: state=${_connectionState.value}, hasSocket=${socket != null}, type=${message.type}, msgId=${message.msgId}"
            )
            return false
        }
        
        return try {
            val sent = socket.send(json)
            Log.d(TAG, "WebSocket请求发送结果: sent=$sent, type=${message.type}, msgId=${message.msgId}")
            sent
        } catch (e: Exception) {
            Log.e(TAG, "WebSocket请求发送异常: type=${message.type}, msgId=${message.msgId}, error=${e.message}")
            false
        }
    }

    /**
     * Returns true only when the report went out on the socket right away. In every other case the
     * payload waits in pendingLifecycleState.
     */
    fun reportAppLifecycleState(
        inCurrentApp: Boolean,
        reason: String,
        reconnectIfNeeded: Boolean = false
    ): Boolean {
        val payload = AppLifecycleStatePayload(
            event = "app_lifecycle_state",
            state = if (inCurrentApp) "in_app" else "out_app",
            inCurrentApp = inCurrentApp,
            occurredAt = System.currentTimeMillis(),
            seq = nextLifecycleSeq(),
            reason = reason
        )
        // Going into the app is also reported over HTTP, throttled to once every 2 s, whatever the
        // socket state.
        if (inCurrentApp) {
            reportLifecycleInAppByHttp(reason)
        }
        // A failed send while connected still keeps the payload, and the next CONNECTED state
        // flushes it.
        return if (isConnected()) {
            val sent = sendAppLifecycleState(payload)
            pendingLifecycleState = if (sent) null else payload
            sent
        } else {
            pendingLifecycleState = payload
            // Reconnects with the stored token and build version only when asked and when a token
            // is stored. The call still returns false.
            if (reconnectIfNeeded) {
                val token = appPreferences.getAppRate()
                if (!token.isNullOrBlank()) {
                    val appVersion = DeviceConstants.versionName.ifBlank { DeviceConstants.fallbackVersionName }
                    ensureConnection(token, appVersion)
                }
            }
            false
        }
    }

    /**
     * Wraps the payload in an "app.lifecycle.state" message.
     */
    private fun sendAppLifecycleState(payload: AppLifecycleStatePayload): Boolean {
        return send(WsMessage("app.lifecycle.state", payload))
    }

    /**
     * The payload is cleared only after a successful send, so a failed flush keeps it for the next
     * CONNECTED.
     */
    private fun flushPendingLifecycleState() {
        val state = pendingLifecycleState ?: return
        if (sendAppLifecycleState(state)) {
            pendingLifecycleState = null
        }
    }

    /**
     * Runs on the IO scope without waiting. Failures are only logged.
     */
    private fun reportLifecycleInAppByHttp(reason: String) {
        val now = System.currentTimeMillis()
        if (now - lastLifecycleInAppHttpAt < 2000L) return
        lastLifecycleInAppHttpAt = now
        scope.launch {
            runCatching {
                apiServiceProvider.get().markLifecycleInApp(
                    mapOf("reason" to reason)
                )
            }.onFailure { error ->
                Log.w(TAG, "HTTP兜底更新当前APP状态失败: ${error.message}")
            }
        }
    }

    /**
     * Locks on this instance so reports from different threads get distinct, increasing numbers.
     */
    private fun nextLifecycleSeq(): Long {
        synchronized(this) {
            lifecycleSeq += 1
            return lifecycleSeq
        }
    }
    
    /**
     * 发送 message 类型消息
     */
    fun sendMessage(data: Any?): Boolean {
        // Wraps data with WsMessage.message and sends it.
        return send(WsMessage.message(data))
    }
    
    /**
     * 强制重连
     */
    fun forceReconnect() {
        // Refused for a blocked token. Otherwise it tears down every job and the socket, then
        // connects at once with fresh backoff, whatever the current state. It reuses the stored
        // token, version and language.
        Log.w(TAG, "WebSocket强制重连请求: state=${_connectionState.value}, url=${currentWebSocketUrlForDebug()}")
        val token = currentToken
        if (token != null && isTokenBlockedByInvalidToken(token)) {
            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return
        }
        cancelConnectTimeout()
        cancelReconnect()
        cancelInvalidTokenRefresh()
        cancelHeartbeat()
        
        // The old socket is marked ignored before cancel, so its failure callback cannot undo the
        // new connection.
        val oldSocket = webSocket
        if (oldSocket != null) {
            markSocketCallbacksIgnored(oldSocket, "force_reconnect")
            oldSocket.cancel()
        }
        webSocket = null
        
        updateState(ConnectionState.DISCONNECTED)
        shouldReconnect = true
        currentReconnectDelay = 1000L
        reconnectAttempts = 0
        doConnect()
    }

    /**
     * 检查连接状态并恢复
     */
    fun ensureConnection(token: String, appVersion: String, language: String = "cn") {
        // Applies the same block and refresh guards as connect before checking state.
        clearInvalidTokenBlockIfTokenChanged(token)
        if (isTokenBlockedByInvalidToken(token)) {
            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return
        }
        if (invalidTokenRefreshJob?.isActive == true && token == currentToken) {
            return
        }
        when (_connectionState.value) {
            ConnectionState.CONNECTED -> {
                val now = System.currentTimeMillis()
                // If CONNECTED but silent for more than 50 s, it stores the given parameters and
                // forces a reconnect. A healthy connection keeps its old parameters.
                if (lastHeartbeatResponseTime > 0 && now - lastHeartbeatResponseTime > heartbeatTimeoutMs) {
                    currentToken = token
                    currentAppVersion = appVersion
                    currentLanguage = language
                    forceReconnect()
                    return
                }
                Log.d(TAG, "WebSocket连接检查通过: state=${_connectionState.value}, url=${currentWebSocketUrlForDebug()}")
            }
            ConnectionState.CONNECTING -> {
                Log.d(TAG, "WebSocket连接检查等待中: state=CONNECTING, url=${currentWebSocketUrlForDebug()}")
            }
            ConnectionState.RECONNECTING -> {
                Log.d(TAG, "WebSocket连接检查等待中: state=RECONNECTING, url=${currentWebSocketUrlForDebug()}")
            }
            // Only DISCONNECTED triggers connect. CONNECTING and RECONNECTING are left to finish
            // on their own.
            ConnectionState.DISCONNECTED -> {
                Log.d(TAG, "WebSocket连接检查触发连接: appVersion=$appVersion, language=$language")
                connect(token, appVersion, language)
            }
        }
    }
    
    /**
     * 使用新Token重连
     */
    fun reconnectWithNewToken(newToken: String) {
        // Swaps the token only. The stored version and language are reused, so if no version was
        // ever set, doConnect returns and the state stays DISCONNECTED.
        Log.d(
            TAG,
            "WebSocket刷新Token重连请求: state=${_connectionState.value}, url=${currentWebSocketUrlForDebug()}, tokenLength=${newToken.length}"
        )
        clearInvalidTokenBlockIfTokenChanged(newToken)
        if (isTokenBlockedByInvalidToken(newToken)) {
            shouldReconnect = false
            updateState(ConnectionState.DISCONNECTED)
            return
        }
        // Reconnect is switched off during teardown, so nothing scheduled meanwhile picks up the
        // old token.
        shouldReconnect = false
        cancelReconnect()
        cancelInvalidTokenRefresh()
        cancelHeartbeat()
        cancelConnectTimeout()

        // The old socket is marked ignored and closed normally. The new connection does not wait
        // for its close callback.
        val oldSocket = webSocket
        if (oldSocket != null) {
            markSocketCallbacksIgnored(oldSocket, "token_refresh")
            oldSocket.close(1000, "Token refreshed, reconnecting")
        }
        webSocket = null
        pruneIgnoredSockets()

        // The network callback is removed here, and doConnect registers a fresh one.
        unregisterConnectivityListener()
        updateState(ConnectionState.DISCONNECTED)

        currentToken = newToken
        shouldReconnect = true
        currentReconnectDelay = 1000L
        reconnectAttempts = 0

        // 立即发起重连（不等待旧连接关闭回调）
        doConnect()
    }
    
    /**
     * 添加消息监听器
     */
    fun addMessageListener(listener: MessageListener) {
        // A listener already registered is not added twice and gets no second state callback.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            // 同步初始状态
            try {
                listener.onStateChanged(_connectionState.value)
            } catch (e: Exception) {
                Log.e(TAG, "同步初始状态回调异常: ${e.message}")
            }
        }
    }
    
    /**
     * 移除消息监听器
     */
    fun removeMessageListener(listener: MessageListener) {
        // Removing a listener that is not registered has no effect.
        listeners.remove(listener)
    }
    
    /**
     * 检查连接状态
     */
    fun isConnected(): Boolean = _connectionState.value == ConnectionState.CONNECTED
    
    /**
     * 断开连接
     */
    fun disconnect() {
        // Stops everything and leaves the token, any block and the listeners in place. A later
        // connect or ensureConnection can start again.
        Log.d(TAG, "WebSocket断开请求: state=${_connectionState.value}, url=${currentWebSocketUrlForDebug()}")
        shouldReconnect = false
        cancelReconnect()
        cancelInvalidTokenRefresh()
        cancelHeartbeat()
        cancelConnectTimeout()

        val oldSocket = webSocket
        if (oldSocket != null) {
            markSocketCallbacksIgnored(oldSocket, "manual_disconnect")
            oldSocket.close(1000, "Client disconnect")
        }
        webSocket = null
        pruneIgnoredSockets()

        unregisterConnectivityListener()
        updateState(ConnectionState.DISCONNECTED)
    }
    
    /**
     * 释放资源
     */
    fun release() {
        // The scope cannot be restarted after this. Any timeout, reconnect or heartbeat launched
        // later is cancelled at once, and listeners must be added again.
        disconnect()
        cancelConnectTimeout()
        scope.cancel()
        unregisterConnectivityListener()
        listeners.clear()
        okHttpClient?.dispatcher?.executorService?.shutdown()
        okHttpClient = null
    }
}
