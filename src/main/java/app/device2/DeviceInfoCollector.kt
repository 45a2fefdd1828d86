package app.device2

import android.content.Context
import android.os.Build
import app.settings.AppPreferences
import app.settings.ReadDeviceInfoUploaded
import app.support.AppLog
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.DeviceInfoRequest

/**
 * Reports the device (POST app/device/info) once per install; the device_info_uploaded flag is set
 * when the server accepts it, so a failed report is tried again on the next start.
 */
class DeviceInfoCollector(
    private val context: Context,
    private val apiService: ApiService,
    private val prefs: AppPreferences
) {
    suspend fun reportDeviceInfo(ip: String?) {
        if (ReadDeviceInfoUploaded(prefs)()) return
        val request = DeviceInfoRequest(
            deviceId = prefs.getDeviceId().orEmpty(),
            brand = Build.BRAND.orEmpty(),
            model = Build.MODEL.orEmpty(),
            osVersion = Build.VERSION.RELEASE.orEmpty()
        )
        runCatching { apiService.uploadDeviceInfo(request) }
            .onSuccess { response ->
                if (response.success) prefs.setDeviceInfoUploaded()
                AppLog.d("设备信息上报: code=${response.code}, ip=${ip.orEmpty()}")
            }
            .onFailure { AppLog.d("设备信息上报失败: ${it.message}") }
    }
}

/** The upload step SaveValueTask runs on the IO dispatcher. */
class UploadDeviceInfoJob(private val collector: DeviceInfoCollector, private val ip: String) {
    suspend fun run() = collector.reportDeviceInfo(ip)
}
