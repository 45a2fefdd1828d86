/*
 * Wraps the walker feature's server calls and keeps a per-day step cache in the SharedPreferences
 * file "walker_realtime_steps". Most HTTP calls go through runRequest, which runs them on the IO
 * dispatcher and turns a reply that is not a success, or has no data, into a failed Result.
 * mergeLocalSteps and getLocalSteps use the cache only when its date and type match today and the
 * given acquire type. startWalkerCounting and syncSteps try the socket first and fall back to HTTP
 * when it is not connected or the send fails; syncSteps also falls back when no positive ack
 * arrives within 3 seconds.
 */
package com.zq.zqbao.feature.walker

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.WalkerExchangeRequest
import com.zq.zqbao.data.remote.model.WalkerExchangeResponse
import com.zq.zqbao.data.remote.model.WalkerRecordsResponse
import com.zq.zqbao.data.remote.model.WalkerPageResponse
import com.zq.zqbao.data.remote.model.WalkerStepSyncRequest
import com.zq.zqbao.data.remote.model.WalkerStepSyncResponse
import com.zq.zqbao.data.remote.model.WalkerWechatBindRequest
import com.zq.zqbao.data.remote.model.WalkerWechatBindResponse
import com.zq.zqbao.data.remote.response.ApiResponse
import com.zq.zqbao.data.remote.model.WalkerWechatWerunConfigResponse
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import defaults.AppDefaults
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.settings.AppPreferences
import app.compose.dispatch.UserAgents
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class WalkerRepository(
    internal val apiService: ApiService,
    private val appPreferences: AppPreferences,
    private val socketHelper: SocketHelper,
    private val appContext: Context
) {
    private val gson = Gson()

    @JvmName("bindWechat")

    suspend fun bindWechat(state: String, openId: String?): Result<WalkerWechatBindResponse> {
        val finalState = state
        // Fall back to the stored value, then to the built-in default
        val trimmedOpenId = openId?.trim()?.toString() ?: ""
        val storedOpenId = if (trimmedOpenId.isBlank()) appPreferences.getUserToken() else trimmedOpenId
        val finalOpenId = if (storedOpenId.isBlank()) AppDefaults.DEFAULT_OPEN_ID else storedOpenId

        // The fallback message is empty, so an error reply with a blank msg fails with an empty
        // exception message.
        return runRequest("") {
            apiService.bindWalkerWechat(WalkerWechatBindRequest(code = finalState, wxAppId = finalOpenId))
        }
    }

    @JvmName("exchangeSteps")

    suspend fun exchangeSteps(steps: Long): Result<WalkerExchangeResponse> {
        // A negative count is clamped, so -5 is sent as 0.
        val count = if (steps < 0) 0L else steps
        // Each call gets a fresh requestId, so two calls with the same count are two separate
        // requests.
        val request = WalkerExchangeRequest(
            steps = count,
            requestId = UUID.randomUUID().toString()
        )
        return runRequest("") {
            apiService.exchangeWalker(request)
        }
    }

    fun getLocalSteps(stepAcquireType: String): Long? {
        val today = getTodayDate()
        val prefs = appContext.getSharedPreferences("walker_realtime_steps", Context.MODE_PRIVATE)
        // A cache left over from another day or another acquire type counts as absent.
        val localSteps = if (prefs.getString("date", null) == today && prefs.getString("type", null) == stepAcquireType) {
            prefs.getLong("steps", -1L)
        } else {
            -1L
        }

        // -1 marks a missing value, which is returned as null rather than as a count.
        return if (localSteps >= 0) localSteps else null
    }

    /** Forgets the realtime steps kept for the day (the cache getLocalSteps and mergeLocalSteps use). */
    fun clearRealtimeCache(trigger: String) {
        appContext.getSharedPreferences("walker_realtime_steps", Context.MODE_PRIVATE).edit().clear().apply()
    }

    @JvmName("fetchWalkPage")

    suspend fun fetchWalkPage(): Result<WalkerPageResponse> {
        // The fallback message is used only when the server's own msg is null or blank.
        return runRequest(
            "加载走路页面失败",
        ) {
            apiService.getWalkerPage()
        }
    }

    @JvmName("fetchByCode")

    suspend fun fetchByCode(code: Int): Result<WalkerRecordsResponse> {
        return runRequest("") {
            apiService.getWalkerRecords(code)
        }
    }

    @JvmName("fetchWerunConfig")

    suspend fun fetchWerunConfig(): Result<WalkerWechatWerunConfigResponse> {
        return runRequest("") {
            apiService.getWalkerWechatWerunConfig()
        }
    }

    fun mergeLocalSteps(stepAcquireType: String, reading: WalkerStepReading): WalkerStepReading {
        val today = getTodayDate()
        // A negative reading is treated as 0.
        val readingSteps = if (reading.todaySteps < 0) 0L else reading.todaySteps
        val prefs = appContext.getSharedPreferences("walker_realtime_steps", Context.MODE_PRIVATE)
        val storedDate = prefs.getString("date", null)
        val storedType = prefs.getString("type", null)
        val storedSteps = prefs.getLong("steps", -1L)

        val mergedSteps = when {
            // Zero readings never write to the cache, so a reset sensor reading cannot wipe the
            // stored count. With 1200 stored for today and the same type, a reading of 0 returns
            // 1200.
            readingSteps <= 0 -> {
                if (storedDate == today && storedType == stepAcquireType && storedSteps > 0) {
                    storedSteps
                } else {
                    0L
                }
            }

            else -> {
                // The higher value wins. With 1200 stored, a reading of 800 gives 1200, and a
                // reading of 1500 gives 1500. The winner is then written back under today's date.
                val steps = if (storedDate == today && storedType == stepAcquireType && storedSteps > readingSteps) {
                    storedSteps
                } else {
                    readingSteps
                }
                prefs.edit()
                    .putString("date", today)
                    .putString("type", stepAcquireType)
                    .putLong("steps", steps)
                    .apply()
                steps
            }
        }

        // Returns the same instance when nothing changed. A reading of -3 merges to 0, so it is
        // copied.
        return if (mergedSteps == reading.todaySteps) reading else reading.copy(todaySteps = mergedSteps)
    }

    @JvmName("startWalkerCounting")

    suspend fun startWalkerCounting(): Result<Unit> {
        val timestamp = System.currentTimeMillis()
        val message = WsMessage(
            type = "walker.counting.start",
            data = emptyMap<String, Any>(),
            msgId = "walker-start-$timestamp",
            timestamp = timestamp
        )
        // A successful socket send is treated as started, with no reply awaited.
        if (socketHelper.isConnected() && socketHelper.send(message)) {
            return Result.success(Unit)
        }

        // The HTTP reply body is not checked, so this fails only when the call throws.
        return withContext(Dispatchers.IO) {
            runCatching {
                apiService.startWalker()
                Unit
            }
        }
    }

    @JvmName("syncSteps")

    suspend fun syncSteps(reading: WalkerStepReading, force: Boolean): Result<WalkerStepSyncResponse> {
        // Unless forced, zero or negative readings return a successful Result whose body has
        // success=false. Callers must check that flag, not just the Result.
        if (!force && reading.todaySteps <= 0) {
            return Result.success(
                WalkerStepSyncResponse(
                    success = false,
                    message = "skip_zero_steps"
                )
            )
        }

        val stepDate = reading.stepDate ?: getTodayDate()
        // capturedAt is device-local time with its UTC offset, such as +08:00.
        val deviceTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
            .apply { timeZone = TimeZone.getDefault() }
            .format(Date())
        val deviceTimezone = TimeZone.getDefault().id
        val clientRequestId = UUID.randomUUID().toString()
        // Tries user code, then beian, then the activate id. If all are blank or null, identity is
        // null and deviceIdHash is sent as null.
        val identity = (appPreferences.getUserCode().takeIf { it.isNotBlank() }
            ?: appPreferences.getBeian().takeIf { it.isNotBlank() }
            ?: appPreferences.getActivateId()?.toString())?.takeIf { it.isNotBlank() }
        // Produces the SHA-256 digest as 64 lowercase hex characters, two per byte.
        val deviceIdHash = identity?.let { rawIdentity ->
            MessageDigest.getInstance("SHA-256")
                .digest(rawIdentity.toByteArray(Charsets.UTF_8))
                .joinToString(separator = "") { "%02x".format(it) }
        }
        val deviceInfo = "Android ${Build.VERSION.RELEASE}"
        val appVersion = UserAgents.getAppVersionName(appContext)
        val request = WalkerStepSyncRequest(
            source = reading.source,
            stepDate = stepDate,
            steps = reading.todaySteps,
            capturedAt = deviceTime,
            timezone = deviceTimezone,
            requestId = clientRequestId,
            deviceIdHash = deviceIdHash,
            bootIdHash = reading.bootIdHash,
            sensorRawValue = reading.rawValue,
            sensorBaseline = reading.baseline,
            appVersion = appVersion,
            osVersion = deviceInfo
        )

        // A socket upload counts only once a positive ack arrives; otherwise the same request,
        // with the same requestId, goes over HTTP.
        if (sendStepsOverSocket(request)) {
            return Result.success(WalkerStepSyncResponse(success = true, message = "步数已通过WebSocket上传"))
        }

        return uploadSteps(request)
    }

    @JvmName("uploadSteps")
    suspend fun uploadSteps(request: WalkerStepSyncRequest): Result<WalkerStepSyncResponse> {
        return runRequest("同步真实步数失败") {
            apiService.syncWalkerSteps(request)
        }
    }

    @JvmName("runRequest")
    internal suspend fun <T> runRequest(
        fallbackMessage: String,
        block: suspend () -> ApiResponse<T>,
    ): Result<T> {
        // Runs on the IO dispatcher. Any exception thrown by block, or the one thrown below, ends
        // up in a failed Result instead of propagating.
        return withContext(Dispatchers.IO) {
            runCatching {
                // A reply that is not a success, or carries no data, fails with its message.
                val response = block()
                val data = response.data
                if (!response.isSuccess || data == null) {
                    // The server's msg is preferred, with fallbackMessage used when it is null or
                    // blank.
                    throw IllegalStateException(response.msg?.takeIf { it.isNotBlank() } ?: fallbackMessage)
                }
                data
            }
        }
    }

    suspend fun sendStepsOverSocket(request: WalkerStepSyncRequest): Boolean {
        if (!socketHelper.isConnected()) {
            return false
        }

        val waiter = CompletableDeferred<Boolean>()
        val listener = StepSyncAckListener(request, waiter)
        // The listener is added before sending, so an ack that arrives immediately is not missed.
        socketHelper.addMessageListener(listener)
        return try {
            val message = WsMessage(
                type = "walker.steps.sync",
                data = request,
                msgId = request.requestId
            )
            // An exception from send is treated like a failed send.
            val sent = runCatching { socketHelper.send(message) }.getOrDefault(false)
            if (!sent) {
                false
            } else {
                // Waits up to 3000 ms for the waiter held by the listener. A timeout yields false.
                withTimeoutOrNull(3000L) { waiter.await() } ?: false
            }
        } finally {
            // Runs on every path, including timeout and cancellation, so listeners never pile up
            // on the socket.
            socketHelper.removeMessageListener(listener)
        }
    }

    private fun getTodayDate(): String {
        // Uses the device's default time zone. The cache date keys and syncSteps' default stepDate
        // both depend on this one format.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }
}
