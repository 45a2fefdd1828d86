/*
 * Adds session and device headers to each outgoing request and then passes it down the chain. The
 * values are read from AppPreferences on every call, so a token saved after a refresh is used by
 * the next request. A missing token, device id, oaid or imei is sent as an empty string rather
 * than dropping the header.
 */
package app.http

import android.content.Context
import android.util.Log
import app.compose.dispatch.UserAgents
import app.settings.AppPreferences
import config.DeviceConstants
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val context: Context,
    private val session: AppPreferences,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Seconds since the epoch, truncated; for example 12345678 ms becomes "12345".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // header() replaces any earlier value under that name instead of appending, so a request
        // that already carries a token gets the stored one.
        val requestWithHeaders = request.newBuilder()
            .header("token", session.getAppRate().orEmpty())
            .header("timestamp", timestamp)
            .header("language", session.getLanguage())
            .header("deviceId", session.getDeviceId().orEmpty())
            .header("channel", DeviceConstants.CHANNEL)
            .header("appVersion", DeviceConstants.APP_VERSION)
            .header("oaid", session.getOaid().orEmpty())
            .header("imei", session.getImei().orEmpty())
            .header("appId", "13")
            .header("companyId", "20")
            .header("appid", "13")
            .header("companyid", "20")
            .header("ua", UserAgents.getUserAgent(context))
            .build()

        // Logs the app and company identifiers as they end up on the built request, which shows
        // the headers actually sent.
        Log.d(
            "PAY_LOG",
            "请求应用标识: ${requestWithHeaders.method} ${requestWithHeaders.url.encodedPath}, " +
                "COMPANY_ID=${requestWithHeaders.header("companyId").orEmpty()}, " +
                "APP_ID=${requestWithHeaders.header("appId").orEmpty()}, " +
                "companyid=${requestWithHeaders.header("companyid").orEmpty()}, " +
                "appid=${requestWithHeaders.header("appid").orEmpty()}"
        )
        return chain.proceed(requestWithHeaders)
    }

}
