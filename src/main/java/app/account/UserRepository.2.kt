package app.account

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.SubmitRequestRequest
import com.zq.zqbao.data.remote.model.TeenModeState
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.model.UserProfileUpdateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException
import app.settings.AppPreferences
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * 仓库类：处理数据获取与存储逻辑
 */
class UserRepository(
    private val apiService: ApiService,
    private val appPreferences: AppPreferences,
    private val userDao: UserDao,
    private val context: Context
) {
    /**
     * Built on first use. callTimeout caps the whole call, body read included, at 2 seconds, so a
     * slow IP service gives up quickly.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(2, TimeUnit.SECONDS)
            .connectTimeout(2, TimeUnit.SECONDS)
            .readTimeout(2, TimeUnit.SECONDS)
            .writeTimeout(2, TimeUnit.SECONDS)
            .build()
    }

    private val gson = Gson()

    /**
     * 通过外部接口获取公网 IP 并写入缓存，失败时返回空字符串
     */
    private suspend fun fetchPublicIp(serviceUrl: String): String {
        try {
            val req = Request.Builder().url(serviceUrl).build()
            val resp = okHttpClient.newCall(req).execute()
            if (!resp.isSuccessful) return ""
            var ip = resp.body?.string()?.trim() ?: return ""

            // 响应可能是 JSON（含 ip 字段），也可能是纯文本 IP
            try {
                // A plain-text body either fails to parse or is not a Map, so ip keeps the raw
                // trimmed body.
                val map = gson.fromJson(ip, Map::class.java) as? Map<*, *>
                map?.get("ip")?.toString()?.let { ip = it }
            } catch (_: Exception) {}

            val v4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$")
            val valid = if (v4.matcher(ip).matches()) {
                ip
            } else {
                // Any run of hex digits and colons matches, e.g. "abc" or "::".
                val v6 = Pattern.compile("^[0-9a-fA-F:]+$")
                if (v6.matcher(ip).matches()) ip else ""
            }

            // Only an address that matched is cached, so on failure the previous cached value
            // stays.
            if (valid.isEmpty()) return ""
            appPreferences.saveCachedPublicIp(valid)
            return valid
        } catch (_: Exception) {
            return ""
        }
    }

    /**
     * 获取公网 IP 并写入缓存
     */
    suspend fun refreshPublicIp(serviceUrl: String) = withContext(Dispatchers.IO) {
        // fetchPublicIp catches its own exceptions, so a failed lookup usually shows up as success
        // with "" rather than as a failure.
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
        runCatching { apiService.getMyUser(limit = 0, offset = 0) }
    }

    /**
     * 保存登录返回的用户信息到偏好设置和数据库
     */
    suspend fun saveUserSession(response: TrackResponse) {
        val user = response.user
        appPreferences.saveUserInfo(
            user.id,
            user.uid,
            user.account,
            user.name ?: "",
            user.avatar ?: "",
            user.code ?: ""
        )
        // Preferences are written before the row, so if the insert throws, the preferences already
        // hold the new user.
        val entity: UserEntity = user.toEntity(response.accessToken, response.refreshToken)
        userDao.insertOrUpdate(entity)
    }

    /**
     * 从服务器获取用户状态
     */
    suspend fun fetchUserStatus() = withContext(Dispatchers.IO) {
        runCatching { apiService.getUserStatus() }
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
            // A server-supplied message wins over the HTTP status text.
            Result.failure(Exception(parseHttpExceptionMessage(e, e.message())))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取当前青少年模式的实时状态
     */
    private fun getTeenModeState(): TeenModeState {
        val activated = appPreferences.isDeviceActivated()
        // An activated device counts as having a password even when none is stored.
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
    private fun applyTeenModeExpiry(state: TeenModeState): TeenModeState {
        return if (state.enabled && !state.hasPassword) {
            // A positive stored timestamp is kept; otherwise the current time marks the change.
            state.copy(enabled = false, updatedAt = state.updatedAt.takeIf { it > 0L } ?: System.currentTimeMillis())
        } else state
    }

    /**
     * 从 HTTP 错误响应体中解析错误信息，解析不到时返回 fallback
     */
    private fun parseHttpExceptionMessage(e: HttpException, fallback: String): String {
        return try {
            // The error body can be read only once; this call consumes it.
            val errorBody = e.response()?.errorBody()?.string().orEmpty()
            if (errorBody.isBlank()) return fallback
            val mapType = object : TypeToken<Map<String, Any?>>() {}.type
            val data = gson.fromJson<Map<String, Any?>>(errorBody, mapType).orEmpty()
            // Keys are tried in order: message, then msg, then error. A blank value falls back.
            val msg = data["message"] ?: data["msg"] ?: data["error"]
            msg?.toString().takeIf { !it.isNullOrBlank() } ?: fallback
        } catch (_: Throwable) {
            fallback
        }
    }
}
