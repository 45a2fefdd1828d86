package config

import android.os.Build
import com.zq.zqbao.data.remote.model.FuliTaskItem

/**
 * Build and device values the app sends with its requests (channel, version, device). The
 * application sets the version and channel at start; WechatManager stores the WeChat app id here.
 */
object DeviceConstants {
    @JvmField var APP_VERSION: String = "1.0.1"
    @JvmField var VERSION_NAME: String = "1.0.1"
    @JvmField var UMENG_CHANNEL: String = "xiaomi"
    @JvmField var VIP_LEVEL: String = ""
    @JvmField var wxAppId: String = ""
    @JvmField var deviceId: String = ""
    @JvmField var clientId: String = ""

    const val VERSION_CODE: String = "101"
    const val DEFAULT_DEVICE_ID: String = "unknown_device"
    const val defaultClientId: String = "android"
    const val defaultDeviceBrand: String = "android"
    const val WX_APP_ID: String = "YOUR_WX_APP_ID"

    val CHANNEL: String get() = UMENG_CHANNEL
    val channel: String get() = UMENG_CHANNEL
    val VERSION: String get() = APP_VERSION
    val versionName: String get() = VERSION_NAME
    val fallbackVersionName: String get() = APP_VERSION
    /** The app version, as SocketHelper.ensureConnection and the splash placements take it. */
    val primary: String get() = APP_VERSION
    val host: String get() = APP_VERSION
    val fallback: String get() = fallbackVersionName
    val fallbackHost: String get() = fallbackVersionName
    val fallbackDeviceId: String get() = DEFAULT_DEVICE_ID

    val DEVICE: String get() = "${Build.MANUFACTURER} ${Build.MODEL}".trim()
    val deviceBrand: String get() = Build.BRAND.orEmpty()

    /** A Fuli task is the app-store comment task when it names a market to comment in. */
    fun isCommentTask(task: FuliTaskItem): Boolean =
        task.commentMarketCode.isNotBlank() || task.taskKey.startsWith("comment")
}
