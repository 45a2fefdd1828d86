package app.account

import com.zq.zqbao.data.remote.model.TeenModeDisableRequest
import com.zq.zqbao.data.remote.model.TeenModeEnableRequest
import com.zq.zqbao.data.remote.model.TeenModeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * 用户账户仓库 —— 封装注销账户等操作
 */
class UserRepository {

    /**
     * Every failure, including HTTP errors, is returned as a result rather than thrown.
     */
    suspend fun cancelAccount(): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val resp = apiService.cancelAccount()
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
            // An unsuccessful response and a missing state both end in failure with the server
            // message.
            val state = resp.takeIf { it.isSuccess }?.data?.state
            if (state != null) {
                val normalized = normalizeTeenModeState(state)
                // A zero or negative server timestamp is replaced by the current time before
                // saving.
                val updatedAt = if (normalized.updatedAt > 0) normalized.updatedAt else System.currentTimeMillis()
                appPreferences.saveTeenModeState(
                    enabled = normalized.enabled,
                    hasPassword = normalized.hasPassword,
                    updatedAt = updatedAt,
                )
                // The cache is cleared only when the server's returned state is off, not merely
                // because disabling was requested.
                if (!normalized.enabled) {
                    appPreferences.clearFuliPageCache()
                }
                Result.success(normalized)
            } else {
                Result.failure(Exception(resp.msg ?: "关闭青少年模式失败"))
            }
        } catch (e: HttpException) {
            // HTTP errors keep the original exception as the cause.
            val message = extractErrorMessage(e, "关闭青少年模式失败")
            Result.failure(Exception(message, e))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 开启/设置青少年模式
     */
    suspend fun enableTeenMode(password: String): Result<TeenModeState> = withContext(Dispatchers.IO) {
        try {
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
                // Cleared only when the returned state is on.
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

        // This is stored before the cache check, so it is saved even when no fetch happens.
        appPreferences.setFuliName(s)

        val cachedIp = appPreferences.getUserName()
        // Any non-empty cached value is returned without fetching.
        if (!cachedIp.isNullOrEmpty()) {
            return@withContext cachedIp
        }

        fetchPublicIp(s)
    }

    suspend fun refreshPublicIp(): Any? = withContext(Dispatchers.IO) {
        val cachedIp = appPreferences.getUserName()

        if (!cachedIp.isNullOrEmpty()) {
            return@withContext cachedIp
        }

        val url = appPreferences.getFetchObject()
        // Falls back to the default address when no target is stored.
        val targetUrl = url ?: "https://ifconfig.me/ip"
        val result = fetchPublicIp(targetUrl)

        result
    }

}
