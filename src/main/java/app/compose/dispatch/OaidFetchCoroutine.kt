/*
 * Finds a device identifier by trying, in order, the OAID library's synchronous lookup, its
 * asynchronous lookup capped at 5000 ms, and the system ANDROID_ID prefixed with aid_. The first
 * result that passes is returned, and null means none did. Each step logs its outcome, and a
 * failed step falls through to the next one instead of throwing.
 */
package app.compose.dispatch

import app.support.AppLog
import android.content.Context
import android.os.Build
import android.provider.Settings

import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class OaidFetchCoroutine(
    private val context: Context
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        val manufacturer = Build.MANUFACTURER ?: "unknown"
        val brand = Build.BRAND ?: "unknown"
        val model = Build.MODEL ?: "unknown"
        AppLog.d("开始获取 OAID — 设备: $manufacturer / $brand / $model, SDK=${Build.VERSION.SDK_INT}")

        try {
            // A result that fails isValidOaid (blank, or only zeros and dashes) is logged as a
            // miss, and a thrown exception is caught and logged; in both cases the code falls
            // through to the asynchronous lookup.
            val syncString = DeviceIdentifier.getOAID(context)
            if (isValidOaid(syncString)) {
                AppLog.d("方案1 Android_CN_OAID 同步获取成功: $syncString")
                return syncString
            }
            AppLog.d("方案1 Android_CN_OAID 同步获取未命中（返回: $syncString）")
        } catch (e: Exception) {
            AppLog.d("方案1 Android_CN_OAID 同步获取异常: " + e.message)
        }

        // On timeout, withTimeoutOrNull cancels the suspended lookup and yields null, which fails
        // isValidOaid; a callback that arrives later is ignored by OaidCallback's isActive check.
        val asyncOaid = withTimeoutOrNull(5000L) {
            getOaidFromDeviceAsync(context)
        }
        if (isValidOaid(asyncOaid)) {
            AppLog.d("方案2 Android_CN_OAID 异步获取成功: $asyncOaid")
            return asyncOaid
        }

        // A missing, blank or unreadable ANDROID_ID becomes an empty string and then null through
        // takeIf, as does the single excluded literal; a value such as " ab12 " is trimmed and
        // returned as aid_ab12.
        val androidId = try {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )?.trim().orEmpty()
        } catch (_: Exception) {
            ""
        }.takeIf { it.isNotEmpty() && it != "9774d56d682e549c" }

        if (!androidId.isNullOrEmpty()) {
            val id = "aid_$androidId"
            AppLog.d("所有 OAID 方案均未获取到，使用 ANDROID_ID 兜底: $id")
            return id
        }

        return null
    }
}

/** An OAID counts when it is not blank and not the all-zero id a phone gives when tracking is limited. */
private fun isValidOaid(oaid: String?): Boolean =
    !oaid.isNullOrBlank() && oaid.any { it != '0' && it != '-' }

/** The OAID library's asynchronous lookup; its callback resumes with the id, or null on error. */
private suspend fun getOaidFromDeviceAsync(context: Context): String? =
    suspendCancellableCoroutine { continuation ->
        DeviceID.getOAID(context, OaidCallback(continuation, 0))
    } as String?
