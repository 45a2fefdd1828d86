/*
 * Registers the device with the backend off the main thread by building a request from stored
 * identifiers, the user agent and fixed constants. On success it stores the returned id and
 * address, and every outcome returns as a Result.
 */
package app.device

import android.content.Context
import app.compose.dispatch.UserAgents
import app.settings.AppPreferences
import app.settings.FetchFlagAsInteger
import com.zq.zqbao.data.remote.api.ActivateRequest
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.ActivateResponse
import config.DeviceConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceActivationRepository(
    private val context: Context,
    private val apiService: ApiService,
    private val prefs: AppPreferences
) {

    /**
     * 设备激活
     * 读取 oaid、imei、deviceId、公网 IP → 加载 UA、DeviceConstants → 读 isClick → 发激活请求
     * → 成功则保存激活 id（device_activated）与 ipAddress，返回 Result
     */
    suspend fun activate(): Result<ActivateResponse> = withContext(Dispatchers.IO) {
        try {
            val userAgent = UserAgents.getUserAgent(context)
            // The isClick value comes from invoking a FetchFlagAsInteger built over the same
            // preferences.
            val request = ActivateRequest(
                oaid = prefs.getOaid(),
                imei = prefs.getImei(),
                deviceId = prefs.getDeviceId(),
                ip = prefs.getCachedPublicIp(),
                ua = userAgent,
                channel = DeviceConstants.CHANNEL,
                appVersion = DeviceConstants.APP_VERSION,
                isClick = FetchFlagAsInteger(prefs)()
            )
            val response = apiService.activate(request)
            if (response.isSuccess && response.data != null) {
                val data = response.data!!
                // 保存 userId 到 DataStore
                prefs.setDeviceActivated(data.id)
                // An empty or missing address leaves any previously stored one unchanged.
                if (!data.ipAddress.isNullOrEmpty()) {
                    prefs.setIpAddress(data.ipAddress)
                }
                Result.success(data)
            } else {
                // Uses a fixed message when the server sends none, so the failure always carries
                // text.
                Result.failure(Exception(response.msg ?: "激活请求失败"))
            }
        } catch (e: Exception) {
            // Errors from the lookups or the call become a failed Result instead of propagating.
            Result.failure(e)
        }
    }
}
