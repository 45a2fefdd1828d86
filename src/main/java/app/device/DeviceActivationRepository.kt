package app.device

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.compose.dispatch.UserAgents
import app.settings.AppPreferences
import app.settings.BindWechatBlock
import app.settings.FetchFlagAsInteger
import app.settings.SettingsStore
import com.zq.zqbao.data.remote.api.ActivateRequest
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.ActivateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceActivationRepository(
    private val context: Context,
    private val apiService: ApiService,
    private val prefs: AppPreferences
) {

    /**
     * 设备激活
     * 获取 userCode、beian、yhxyUrl → 加载 UA、DeviceConstants → 读 fetchFlag → 发激活请求
     * → 成功则保存 userId 与 ipAddress，返回 Result
     */
    suspend fun activate(): Result<ActivateResponse> = withContext(Dispatchers.IO) {
        try {
            val userCode = prefs.getUserCode()
            val beian = prefs.getBeian()
            val yhxyUrl = prefs.getYhxyUrl()
            val userAgent = UserAgents.getUserAgent(context)
            val request = ActivateRequest(
                deviceInfo = DeviceConstants.DEVICE_INFO,
                tls = DeviceConstants.DEVICE_TLS,
                userCode = userCode,
                beian = beian,
                yhxyUrl = yhxyUrl,
                userAgent = userAgent,
                fetchFlag = app.settings.FetchFlagAsInteger()
            )
            val response = apiService.activate(request)
            // The call counts as activated only when the success flag is set and data is present;
            // either one missing returns a failure.
            if (response.isSuccess && response.data != null) {
                val data = response.data!!
                // 保存 userId 到 DataStore
                SettingsStore.getDataStore2(prefs.context).edit { prefs ->
                    prefs[BindWechatBlock.BIND_WECHAT_USER_ID] = data.id
                }
                // An empty or null ipAddress leaves the previously stored value untouched rather
                // than clearing it.
                if (!data.ipAddress.isNullOrEmpty()) {
                    prefs.setFuliName(data.ipAddress)
                }
                Result.success(data)
            } else {
                // Falls back to a fixed message when the server sends no msg.
                Result.failure(Exception(response.msg ?: "激活请求失败"))
            }
        } catch (e: Exception) {
            // Exceptions from preferences, the request or the DataStore write come back as a
            // failed Result instead of being thrown.
            Result.failure(e)
        }
    }
}
