/*
 * Wraps account, session, teen-mode, app-config and public-IP operations in suspend functions that
 * mostly switch to Dispatchers.IO and report outcomes as Kotlin Result values. Remote work goes
 * through ApiService or through helper call objects that receive this repository. Session and
 * teen-mode data are written to AppPreferences and UserDao. Teen-mode states returned by the
 * server pass through applyTeenModeExpiry before being saved. Public-IP lookups use a separate
 * short-timeout OkHttp client and cache the first valid address in preferences, so later lookups
 * return the cache without a request.
 */
package app.account

import account.AppModule
import android.content.Context
import android.provider.Settings
import app.settings.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.AppInitConfigResponse
import com.zq.zqbao.data.remote.model.SubmitRequestRequest
import com.zq.zqbao.data.remote.model.TeenModeDisableRequest
import com.zq.zqbao.data.remote.model.TeenModeEnableRequest
import com.zq.zqbao.data.remote.model.TeenModeState
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.model.TrackUserInfo
import com.zq.zqbao.data.remote.model.UserProfileUpdateRequest
import config.DeviceConstants
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException

/**
 * 用户账户仓库 —— 封装注销账户等操作
 */
class UserRepository(
    internal val apiService: ApiService,
    internal val appPreferences: AppPreferences,
    internal val userDao: UserDao,
    val context: Context
) {
    /**
     * Built lazily on the first IP lookup; every timeout is 2 seconds, so a slow IP service
     * quickly produces an empty result instead of a long wait.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(2, TimeUnit.SECONDS)
            .connectTimeout(2, TimeUnit.SECONDS)
            .readTimeout(2, TimeUnit.SECONDS)
            .writeTimeout(2, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Shared parser for IP replies and HTTP error bodies; it is internal so other code in the
     * module can reuse it.
     */
    internal val gson = Gson()

    /**
     * 通过外部接口获取公网 IP 并写入缓存，失败时返回空字符串
     */
    private suspend fun fetchPublicIp(serviceUrl: String): String {
        try {
            val req = Request.Builder().url(serviceUrl).build()
            // execute() blocks the thread; every caller in this class runs it inside
            // withContext(Dispatchers.IO).
            val resp = okHttpClient.newCall(req).execute()
            if (!resp.isSuccessful) {
                resp.close()
                return ""
            }
            // A missing body yields "" without caching anything.
            var ip = resp.body?.string()?.trim() ?: return ""

            // 响应可能是 JSON（含 ip 字段），也可能是纯文本 IP
            try {
                val map = gson.fromJson(ip, Map::class.java) as? Map<*, *>
                map?.get("ip")?.toString()?.let { ip = it }
            } catch (_: Exception) {}

            val v4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$")
            val valid = if (v4.matcher(ip).matches()) {
                ip
            } else {
                // Otherwise it accepts any run of hex digits and colons, e.g. fe80::1; anything
                // else, such as an HTML page, becomes "".
                val v6 = Pattern.compile("^[0-9a-fA-F:]+$")
                if (v6.matcher(ip).matches()) ip else ""
            }

            if (valid.isEmpty()) return ""
            // Only a validated address is cached, and a cached value makes getPublicIp and
            // refreshPublicIp() return without a request.
            appPreferences.saveCachedPublicIp(valid)
            return valid
        } catch (_: Exception) {
            // Network errors and timeouts become "", so an empty string, not an exception, signals
            // failure to callers.
            return ""
        }
    }

    /**
     * 获取公网 IP 并写入缓存
     */
    suspend fun refreshPublicIp(serviceUrl: String) = withContext(Dispatchers.IO) {
        // Because fetchPublicIp catches its own exceptions, a failed lookup usually arrives here
        // as a successful Result holding "".
        runCatching { fetchPublicIp(serviceUrl) }
    }

    /**
     * 从服务器获取账号信息
     */
    suspend fun fetchRemoteAccount(uuid: String) = withContext(Dispatchers.IO) {
        runCatching { apiService.getAccount(uuid) }
    }

    /**
     * 获取当前用户信息
     */
    suspend fun fetchMyUser() = withContext(Dispatchers.IO) {
        // Always requests with limit 0 and offset 0.
        runCatching { apiService.getMyUser(limit = 0, offset = 0) }
    }

    /**
     * 保存登录返回的用户信息到偏好设置和数据库
     */
    suspend fun saveUserSession(response: TrackResponse) {
        // Runs in the caller's context, not on Dispatchers.IO; null name, avatar and code are
        // stored as "" in preferences.
        val user = response.user
        appPreferences.saveUserInfo(
            user.id,
            user.uid,
            user.account,
            user.name ?: "",
            user.avatar ?: "",
            user.code ?: ""
        )
        // The entity carries the response's access and refresh tokens and is inserted or replaced
        // through the DAO.
        val entity: UserEntity = user.toEntity(response.accessToken, response.refreshToken)
        userDao.insertOrUpdate(entity)
    }

    /**
     * 从服务器获取用户状态
     */
    suspend fun fetchUserStatus() = withContext(Dispatchers.IO) {
        TeenModeStateCall(this@UserRepository).invoke()
    }

    /**
     * 从服务器获取App配置
     */
    suspend fun fetchAppConfig() = withContext(Dispatchers.IO) {
        runCatching { apiService.getAppConfig() }
    }

    /**
     * 提交订阅产品激活流程相关操作
     */
    suspend fun submitRequest(appKey: String) = withContext(Dispatchers.IO) {
        runCatching { apiService.submitRequest(SubmitRequestRequest(value = appKey)) }
    }

    /**
     * 提交用户资料更新
     */
    suspend fun updateUserProfile(
        uid: String? = null,
        code: String,
        avatar: String,
        nickname: String,
        phone: String,
        createdAt: Int? = null
    ) = withContext(Dispatchers.IO) {
        try {
            // A null uid is sent as ""; HttpException is caught before the general case so the
            // server's error-body message replaces the bare HTTP status text.
            Result.success(
                apiService.updateUserProfile(
                    UserProfileUpdateRequest(
                        uid = uid ?: "",
                        code = code,
                        avatar = avatar,
                        nickname = nickname,
                        phone = phone,
                        createdAt = createdAt
                    )
                )
            )
        } catch (e: HttpException) {
            // e.message() is the HTTP status message, used only when the error body holds no
            // message.
            Result.failure(Exception(parseHttpExceptionMessage(e, e.message())))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取当前青少年模式的实时状态
     */
    internal fun getTeenModeState(): TeenModeState {
        // Activation counts as having a password; otherwise a non-blank stored password is
        // required. Example: enabled flag true, not activated, no password gives hasPassword false
        // and so enabled false.
        val activated = appPreferences.isDeviceActivated()
        val hasPassword = activated || !appPreferences.getTeenModePassword().isNullOrBlank()
        val enabled = appPreferences.isTeenModeEnabled() && hasPassword
        val updatedAt = appPreferences.getTeenModeTimestamp()
        return TeenModeState(
            enabled = enabled,
            hasPassword = hasPassword,
            updatedAt = updatedAt
        )
    }

    /**
     * 获取经过校正的青少年模式状态
     */
    suspend fun getTeenModeStatus() = withContext(Dispatchers.IO) {
        runCatching { applyTeenModeExpiry(getTeenModeState()) }
    }

    /**
     * 未设置密码时关闭已开启的青少年模式
     */
    internal fun applyTeenModeExpiry(state: TeenModeState): TeenModeState {
        // Only an enabled state without a password changes: enabled becomes false and updatedAt is
        // kept if positive, else set to now. Example: (true, false, 0) becomes (false, false,
        // current millis).
        return if (state.enabled && !state.hasPassword) {
            state.copy(enabled = false, updatedAt = state.updatedAt.takeIf { it > 0L } ?: System.currentTimeMillis())
        } else state
    }

    /**
     * 从 HTTP 错误响应体中解析错误信息，解析不到时返回 fallback
     */
    internal fun parseHttpExceptionMessage(e: HttpException, fallback: String): String {
        return try {
            // Reading the error body consumes it; a blank body goes straight to the fallback.
            val errorBody = e.response()?.errorBody()?.string().orEmpty()
            if (errorBody.isBlank()) return fallback
            val mapType = object : TypeToken<Map<String, Any?>>() {}.type
            val data = gson.fromJson<Map<String, Any?>>(errorBody, mapType).orEmpty()
            // Keys are tried in order message, msg, error, so {"msg":"a","error":"b"} gives "a"; a
            // blank value, or a body that is not a JSON object, falls back.
            val msg = data["message"] ?: data["msg"] ?: data["error"]
            msg?.toString().takeIf { !it.isNullOrBlank() } ?: fallback
        } catch (_: Throwable) {
            fallback
        }
    }


    suspend fun cancelAccount(): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val resp = apiService.cancelAccount()
            // The server's isSuccess flag decides the outcome; an HttpException is passed on as
            // is, without reading its error body.
            if (resp.isSuccess) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(resp.msg ?: "注销账户失败"))
            }
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 关闭青少年模式
     */
    suspend fun disableTeenMode(password: String): Result<TeenModeState> = withContext(Dispatchers.IO) {
        try {
            val resp = apiService.disableTeenMode(TeenModeDisableRequest(password))
            // A state is used only when the reply reports success and carries data.state;
            // otherwise the server's msg or the default text becomes the failure.
            val state = resp.takeIf { it.isSuccess }?.data?.state
            if (state != null) {
                val normalized = normalizeTeenModeState(state)
                // A zero or negative timestamp is saved as the current time, but the returned
                // state keeps the server's value.
                val updatedAt = if (normalized.updatedAt > 0) normalized.updatedAt else System.currentTimeMillis()
                appPreferences.saveTeenModeState(
                    enabled = normalized.enabled,
                    hasPassword = normalized.hasPassword,
                    updatedAt = updatedAt,
                )
                // The page cache is cleared only when the mode ends up off; enableTeenMode clears
                // it only when the mode ends up on.
                if (!normalized.enabled) {
                    appPreferences.clearFuliPageCache()
                }
                Result.success(normalized)
            } else {
                Result.failure(Exception(resp.msg ?: "关闭青少年模式失败"))
            }
        } catch (e: HttpException) {
            // The message comes from the error body, and the HttpException is kept as the cause.
            val message = extractErrorMessage(e, "关闭青少年模式失败")
            Result.failure(Exception(message, e))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 开启/设置青少年模式
     */
    suspend fun enableTeenMode(password: String?): Result<TeenModeState> = withContext(Dispatchers.IO) {
        try {
            // A null password is passed through to the request unchanged.
            val resp = apiService.enableTeenMode(TeenModeEnableRequest(password))
            val state = resp.takeIf { it.isSuccess }?.data?.state
            if (state != null) {
                val normalized = normalizeTeenModeState(state)
                val updatedAt = if (normalized.updatedAt > 0) normalized.updatedAt else System.currentTimeMillis()
                appPreferences.saveTeenModeState(
                    enabled = normalized.enabled,
                    hasPassword = normalized.hasPassword,
                    updatedAt = updatedAt,
                )
                if (normalized.enabled) {
                    appPreferences.clearFuliPageCache()
                }
                Result.success(normalized)
            } else {
                Result.failure(Exception(resp.msg ?: "开启青少年模式失败"))
            }
        } catch (e: HttpException) {
            val message = extractErrorMessage(e, "开启青少年模式失败")
            Result.failure(Exception(message, e))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取公网 IP
     */
    suspend fun getPublicIp(s: String) : Any? = withContext(Dispatchers.IO) {

        // The given address is stored even when a cached IP is returned and no request is made.
        appPreferences.setIpAddress(s)

        val cachedIp = appPreferences.getCachedPublicIp()
        if (!cachedIp.isNullOrEmpty()) {
            return@withContext cachedIp
        }

        fetchPublicIp(s)
    }

    suspend fun refreshPublicIp(): Any? = withContext(Dispatchers.IO) {
        val cachedIp = appPreferences.getCachedPublicIp()

        if (!cachedIp.isNullOrEmpty()) {
            return@withContext cachedIp
        }

        // Without a stored lookup address, a built-in default address is used.
        val url = appPreferences.getFetchObject()
        val targetUrl = url ?: "https://ifconfig.me/ip"
        val result = fetchPublicIp(targetUrl)

        result
    }

    val applicationContext: Context get() = context.applicationContext

    /** 匿名登录（app/user/track） */
    suspend fun submitTrack(
        name: String?,
        code: String?,
        ip: String?,
        ua: String?,
        appVersion: String?,
        loginType: Int?,
    ): Result<TrackResponse> = withContext(Dispatchers.IO) {
        // The channel always comes from DeviceConstants.CHANNEL rather than from a parameter.
        TrackUserCall(name, DeviceConstants.CHANNEL, ip, ua, appVersion, loginType, this@UserRepository).invoke()
    }

    suspend fun registerGuest(
        channel: String,
        androidId: String,
        deviceName: String,
        deviceId: String,
    ): Result<TrackResponse> = withContext(Dispatchers.IO) {
        // The Android ID goes in the position where submitTrack passes ua; the IP comes from
        // preferences, the version is DeviceConstants.VERSION and the login type is 1.
        TrackUserCall(deviceName, channel, appPreferences.ip(), androidId, DeviceConstants.VERSION, 1, this@UserRepository)
            .invoke()
    }

    /** Track as a guest when no access token is stored yet. */
    suspend fun ensureUserCookie() {
        // Any non-blank stored access token skips tracking; on success the new tokens and the user
        // session are saved, and a failure is dropped without notice.
        if (!appPreferences.getAccessToken().isNullOrBlank()) return
        submitTrack(DeviceConstants.DEVICE, null, appPreferences.ip(), getAndroidId(), DeviceConstants.VERSION, 1)
            .onSuccess {
                appPreferences.saveTokens(it.accessToken, it.refreshToken)
                saveTrackedUser(it)
            }
    }

    /**
     * A null Android ID becomes "".
     */
    fun getAndroidId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    suspend fun saveTrackedUser(response: TrackResponse) = saveUserSession(response)

    fun observeCurrentUser(): Flow<UserEntity?> = userDao.observeCurrentUser()

    /**
     * Returns 0 when no current user is stored.
     */
    suspend fun loginType(): Int = userDao.getCurrentUser()?.loginType ?: 0

    fun isPrivacyAgreed(): Boolean = appPreferences.isPrivacyAgreed()

    /** The message of the last account-disabled reply (code 40103), if the account is blocked. */
    suspend fun getAccountDisabledMessage(): String? =
        if (AppModule.accountDisabled.get()) AppModule.chapterEvents.value?.message ?: "账号已被禁用" else null

    /** 拉取 app/user/config 并写入缓存 */
    suspend fun fetchSettings(): Result<AppInitConfigResponse> = withContext(Dispatchers.IO) {
        // Fetching and caching are delegated to AppInitConfigFetcher, which receives this
        // repository.
        AppInitConfigFetcher(this@UserRepository).fetchAndCacheAppInitConfig()
    }

    /**
     * Each of these aliases starts a new fetchSettings request; none of them reuses an earlier
     * result.
     */
    suspend fun fetchConfig() = fetchSettings()
    suspend fun fetchUserInfo() = fetchSettings()
    suspend fun refreshUserInfo() = fetchSettings()
    suspend fun refreshCurrentUser() = fetchSettings()
    suspend fun refreshUser() = fetchSettings()
    suspend fun getUserInfo() = fetchSettings()

    /** 退出登录（app/user/logout），服务端返回新的游客会话 */
    suspend fun logout(): Result<TrackResponse> = withContext(Dispatchers.IO) { LogoutCall(this@UserRepository).invoke() }
    suspend fun signOut() = logout()

    suspend fun verifyPassword(password: String): Result<Boolean> = withContext(Dispatchers.IO) {
        // Checking is delegated to VerifyTeenModePasswordCall with the given password.
        VerifyTeenModePasswordCall(this@UserRepository, password).invoke()
    }

    suspend fun openTeenMode(password: String) = enableTeenMode(password)
    suspend fun closeTeenMode(password: String) = disableTeenMode(password)
    /**
     * Sends only the new password through enableTeenMode.
     */
    suspend fun updateTeenPassword(password: String, oldPassword: String) = enableTeenMode(password)

    /**
     * Both names route to parseHttpExceptionMessage with the same fallback rules.
     */
    internal fun parseHttpErrorMessage(e: HttpException, fallback: String) = parseHttpExceptionMessage(e, fallback)

    private fun extractErrorMessage(e: HttpException, fallback: String) = parseHttpExceptionMessage(e, fallback)

    /** The withdrawal page's view of the current user, refreshed from app/user/config. */
    sealed class WithdrawProfileState {
        object Loading : WithdrawProfileState()
        data class Success(val data: WithdrawProfile) : WithdrawProfileState()
        // refreshWithdrawProfile fills code with null and message with the exception's message.
        data class Error(val code: Int?, val message: String?) : WithdrawProfileState()
    }

    data class WithdrawProfile(val userId: Int, val user: TrackUserInfo)

    /**
     * Volatile so a read on another thread sees the latest assigned state; it holds Loading until
     * the first refresh finishes.
     */
    @Volatile
    private var withdrawProfileState: WithdrawProfileState = WithdrawProfileState.Loading

    fun getWithdrawProfileState(): WithdrawProfileState = withdrawProfileState

    suspend fun refreshWithdrawProfile(): WithdrawProfileState {
        val result = fetchSettings()
        // The result replaces the stored state; Loading is not set again during later refreshes.
        withdrawProfileState = result.fold(
            onSuccess = { WithdrawProfileState.Success(WithdrawProfile(it.user.id, it.user)) },
            onFailure = { WithdrawProfileState.Error(null, it.message) },
        )
        return withdrawProfileState
    }

    /**
     * Server-supplied states get the same correction as local ones before they are saved.
     */
    private fun normalizeTeenModeState(state: TeenModeState): TeenModeState = applyTeenModeExpiry(state)

    /** The public IP: the cached one, else looked up from the configured address. */
    suspend fun fetchPublicIp(): String = refreshPublicIp()?.toString().orEmpty()
}
