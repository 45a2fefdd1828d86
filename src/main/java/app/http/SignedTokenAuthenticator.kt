/*
 * Supplies OkHttp with a retried request after an authentication challenge, carrying a new token
 * and a freshly computed signature. If the stored value from session.getAppRate() is non-empty and
 * differs from the failed request's token header, that value is reused. Otherwise a blocking call
 * to app/user/track obtains a token, which is handed to tokenRefreshCoroutine and to the socket.
 * Signing collects flat query and body parameters, minus sign, token and timestamp, adds a random
 * nonce, and passes the map to ActionScreen.buildSign. The same nonce travels as a header. Work is
 * serialized on the instance, so concurrent failures queue behind a single refresh.
 */
package app.http

import android.content.Context
import android.os.Build
import app.compose.dispatch.UserAgents
import app.settings.AppPreferences
import config.DeviceConstants
import app.net.ServerConfig
import app.security.ActionScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.api.TrackRequest
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.response.ApiResponse
import com.zq.zqbao.data.remote.websocket.SocketHelper
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * 带签名的 Token 刷新 Authenticator
 * 请求被拒绝时，优先使用已保存的新 token，否则调用 track 接口刷新 token，
 * 并为原请求重新生成签名和请求头。
 */
class SignedTokenAuthenticator(
    internal val session: AppPreferences,
    private val socketHelper: SocketHelper,
    private val context: Context
) : Authenticator {

    private val gson = Gson()
    /**
     * These keys are never part of the signed map; they are sent as headers instead.
     */
    private val signatureExcludedKeys = setOf("sign", "token", "timestamp")

    /**
     * A plain OkHttpClient has no authenticator, so a rejected refresh call cannot re-enter this
     * class.
     */
    private val httpClient by lazy { OkHttpClient() }

    override fun authenticate(route: Route?, response: Response): Request? {
        val requestUrl = response.request.url.toString()

        // The track call itself is never retried, which prevents a refresh loop when it is
        // rejected through a client using this authenticator.
        if (requestUrl.contains("user/track")) return null

        // The count starts at 1 for this response and adds one per earlier response. An original
        // rejection gives 1 and is retried. If the retry is rejected too, the count reaches 2 and
        // null hands that response back to the caller.
        var priorCount = 1
        var tmp = response.priorResponse
        while (tmp != null) {
            priorCount++
            tmp = tmp.priorResponse
        }
        if (priorCount >= 2) return null

        // A second thread entering after a refresh compares the stored value with its stale header
        // and reuses it, with no extra track call.
        return synchronized(this) {
            val latestAccess = session.getAppRate()
            val currentAccess = response.request.header("token")

            val newAccessRate = if (!latestAccess.isNullOrEmpty() && latestAccess != currentAccess) {
                latestAccess
            } else {
                refreshToken()
            }

            // Returning null tells OkHttp to stop and deliver the rejected response.
            if (newAccessRate.isNullOrEmpty()) {
                null
            } else {
                buildSignedRequest(response.request, newAccessRate)
            }
        }
    }

    internal fun withToken(original: Request, newToken: String): Request = buildSignedRequest(original, newToken)

    private fun buildSignedRequest(original: Request, newToken: String): Request {
        val params = LinkedHashMap<String, String>()
        val path = original.url.encodedPath
        val bodyType = original.body?.contentType()?.type
        // Multipart bodies, and any request to the upload path, are never read, so only their
        // query parameters are signed.
        val isMultipart = bodyType == "multipart" || path.contains("/app/oss/upload")

        for (name in original.url.queryParameterNames) {
            // queryParameter gives the first value of a repeated name. A body key with the same
            // name later overwrites the query value in the map.
            val value = original.url.queryParameter(name) ?: continue
            if (name !in signatureExcludedKeys) {
                params[name] = value
            }
        }

        if (!isMultipart) {
            val body = original.body
            if (body != null) {
                val buffer = Buffer()
                // The body is serialized into a buffer only to read it as text; the original body
                // object stays on the rebuilt request.
                body.writeTo(buffer)
                val bodyStr = buffer.readUtf8()

                // JSON is recognized only by a leading brace, so a body starting with whitespace
                // falls to the form-style branch.
                if (bodyStr.startsWith("{")) {
                    try {
                        val json = JSONObject(bodyStr)
                        val keys = json.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            if (key in signatureExcludedKeys) continue

                            val rawValue = json.opt(key)
                            // Only top-level scalars are signed. For example,
                            // {"id":5,"tags":[1],"x":null} contributes just id=5.
                            if (rawValue == null || rawValue == JSONObject.NULL || rawValue is JSONArray || rawValue is JSONObject) {
                                continue
                            }

                            params[key] = stringifyValue(rawValue)
                        }
                    } catch (e: Exception) {
                        // 解析失败时忽略，仅使用已收集的参数签名
                    }
                } else if (bodyStr.isNotEmpty()) {
                    for (pair in bodyStr.split("&")) {
                        // A pair with no '=' or an empty key is skipped, and values stay in their
                        // encoded form. For example, "a=1&=2&b" yields only a=1.
                        val idx = pair.indexOf('=').takeIf { it > 0 } ?: continue
                        val key = pair.substring(0, idx)
                        val value = pair.substring(idx + 1)
                        if (key !in signatureExcludedKeys) {
                            params[key] = value
                        }
                    }
                }
            }
        }

        // The nonce is 32 hex characters. It is signed and also sent as a header, so the server
        // can rebuild the same map.
        val nonce = UUID.randomUUID().toString().replace("-", "")
        params["nonce"] = nonce
        val signature = ActionScreen.buildSign(params)
        // The timestamp is in seconds and is sent but not signed.
        val timestamp = (System.currentTimeMillis() / 1000).toString()

        // header() replaces existing values, so the old token, timestamp, sign and nonce from the
        // failed attempt are overwritten rather than duplicated.
        return original.newBuilder()
            .header("token", newToken)
            .header("timestamp", timestamp)
            .header("sign", signature)
            .header("nonce", nonce)
            .header("appId", "13")
            .header("companyId", "20")
            .header("appid", "13")
            .header("companyid", "20")
            .build()
    }

    /**
     * 调用 track 接口刷新 token
     */
    internal fun refreshToken(): String? {
        // Any exception in building, sending or parsing ends in null, which makes authenticate
        // give up.
        try {
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val deviceName = "${Build.BRAND} ${Build.MODEL}".trim()
            val deviceId = session.getDeviceId().orEmpty()
            val imei = session.getImei().orEmpty()
            val ua = UserAgents.getUserAgent(context)

            val trackRequest = TrackRequest(
                name = deviceName.ifEmpty { null },
                channel = DeviceConstants.CHANNEL,
                code = deviceId.ifEmpty { null },
                ua = ua,
                appVersion = DeviceConstants.VERSION_CODE,
                loginType = 1
            )

            val requestBody = gson.toJson(trackRequest)

            // The signed map comes from the exact JSON string sent as the body, so the signed
            // values match the payload. Unlike buildSignedRequest, nested values here are
            // stringified rather than skipped.
            val params = mutableMapOf<String, String>()
            try {
                val json = JSONObject(requestBody)
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = json.opt(key)
                    if (value != null && value != JSONObject.NULL) {
                        params[key] = stringifyValue(value)
                    }
                }
            } catch (_: Exception) {}

            val nonce = UUID.randomUUID().toString().replace("-", "")
            params["nonce"] = nonce
            val signature = ActionScreen.buildSign(params)

            val requestBodyObj = requestBody.toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder()
                .url(ServerConfig.API_BASE_URL + "app/user/track")
                .post(requestBodyObj)
                .header("token", session.getAppRate().orEmpty())
                .header("timestamp", timestamp)
                .header("sign", signature)
                .header("nonce", nonce)
                .header("language", session.getLanguage())
                .header("deviceId", deviceId)
                .header("channel", DeviceConstants.CHANNEL)
                .header("appVersion", DeviceConstants.APP_VERSION)
                .header("oaid", session.getOaid().orEmpty())
                .header("imei", imei)
                .header("appId", "13")
                .header("companyId", "20")
                .header("appid", "13")
                .header("companyid", "20")
                .header("ua", ua)
                .build()

            // This synchronous call blocks the calling thread inside the synchronized block, so
            // other threads waiting to authenticate wait for it.
            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string()
            if (response.isSuccessful && !responseBody.isNullOrEmpty()) {
                val apiResponse: ApiResponse<TrackResponse> = gson.fromJson(
                    responseBody,
                    object : TypeToken<ApiResponse<TrackResponse>>() {}.type
                )
                if (apiResponse.isSuccess && apiResponse.data != null) {
                    val trackData = apiResponse.data
                    val accessToken = trackData.accessToken

                    // 保存新 token
                    runBlocking {
                        tokenRefreshCoroutine(this@SignedTokenAuthenticator, accessToken, trackData)
                    }

                    // 重新连接 Socket 以使用新 token
                    socketHelper.reconnectWithNewToken(accessToken)

                    return accessToken
                }
            }
        } catch (e: Exception) {
            // 刷新失败时返回 null
        }
        return null
    }

    companion object {
        /**
         * Whole-valued numbers within the Long range are written without a fraction, so 5.0 gives
         * "5" and 2.5 stays "2.5". Any other value uses toString(), so true gives "true".
         */
        private fun stringifyValue(value: Any): String {
            if (value is Number) {
                val asDouble = value.toDouble()
                if (asDouble % 1.0 == 0.0 && asDouble >= Long.MIN_VALUE && asDouble <= Long.MAX_VALUE) {
                    return asDouble.toLong().toString()
                }
            }
            return value.toString()
        }
    }
}
