/*
 * Signs each outgoing request. Query parameters are collected and, for bodies that are not
 * multipart, so are top-level JSON fields or form pairs. A random nonce is added and the map is
 * passed to ActionScreen.sign. The result goes into the sign header and the same nonce into the
 * nonce header, so the value that was signed is the one sent. Headers for a few reward-page paths
 * are logged before the request proceeds.
 */
package app.http

import android.util.Log
import app.security.ActionScreen
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class SignatureInterceptor : Interceptor {

    /**
     * These keys are left out of the signed map wherever they appear.
     */
    private val signExcludedKeys = setOf<String>("sign", "token", "timestamp")

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val params = mutableMapOf<String, String>()
        val path = originalRequest.url.encodedPath

        val methodStr = originalRequest.body?.contentType()?.type
        // The bodies of multipart requests and of the upload path are not read, so only their
        // query parameters are signed.
        val isMultipart = (methodStr == "multipart") || path.contains(OSS_UPLOAD_PATH_FRAGMENT)

        // queryParameter gives the first value of a repeated key; a key with no value returns null
        // and is skipped.
        originalRequest.url.queryParameterNames.forEach { key ->
            val value = originalRequest.url.queryParameter(key)
            if (value != null && key !in signExcludedKeys) {
                params[key] = value
            }
        }

        if (!isMultipart) {
            originalRequest.body?.let { body ->
                val bodyBuffer = Buffer()
                // writeTo copies the body into a buffer; the request still sends the original body
                // object.
                body.writeTo(bodyBuffer)
                val bodyString = bodyBuffer.readUtf8()

                // Only a body whose first character is '{' is parsed as JSON; anything else that
                // is not empty goes to the form branch.
                if (bodyString.startsWith("{")) {
                    try {
                        val jsonParams = JSONObject(bodyString)
                        jsonParams.keys().forEach { key ->
                            if (key !in signExcludedKeys) {
                                val rawValue = jsonParams.opt(key)
                                // Only scalar values are signed; null, arrays and nested objects
                                // are left out.
                                if (rawValue != null && rawValue != JSONObject.NULL &&
                                    rawValue !is JSONArray &&
                                    rawValue !is JSONObject
                                ) {
                                    val numeric = rawValue as? Number
                                    val d = numeric?.toDouble()
                                    // Whole numbers lose their decimal part, so 5.0 becomes "5"
                                    // and 12 stays "12", while 2.5, strings and booleans use
                                    // toString, for example true becomes "true".
                                    val valueStr = when {
                                        d != null && d % 1.0 == 0.0 &&
                                            d >= Long.MIN_VALUE.toDouble() &&
                                            d <= Long.MAX_VALUE.toDouble() ->
                                            d.toLong().toString()
                                        else -> rawValue.toString()
                                    }
                                    params[key] = valueStr
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // On a parse error the fields already collected stay in the map and are
                        // still signed.
                        Log.d("PAY_LOG", "JSON body 签名解析失败: ${e.message}")
                    }
                } else if (bodyString.isNotEmpty()) {
                    // Form values are signed as they appear in the body, without URL decoding;
                    // pairs with no '=' or an empty key are skipped, and a repeated key keeps its
                    // last value.
                    bodyString.split("&").forEach { pair ->
                        val idx = pair.indexOf('=')
                        if (idx > 0) {
                            val key = pair.substring(0, idx)
                            val value = pair.substring(idx + 1)
                            if (key !in signExcludedKeys) {
                                params[key] = value
                            }
                        }
                    }
                }
            }
        }
        // A UUID without dashes gives a 32-character hex nonce, new for each request.
        val nonce = UUID.randomUUID().toString().replace("-", "")
        params["nonce"] = nonce
        val generatedSign = ActionScreen.sign(params)

        val newRequest = originalRequest.newBuilder()
            .header("sign", generatedSign)
            .header("nonce", nonce)
            .build()

        val newPath = newRequest.url.encodedPath
        // The log label is chosen by the path suffix of the final request; other paths are not
        // logged.
        val logLabel = when {
            newPath.endsWith("/app/fuli/page") -> "赚钱页面预约得金币所用数据请求头"
            newPath.endsWith("/app/yuyue/page") -> "预约得金币页面接口请求头"
            newPath.endsWith("/app/yuyue/reserve") -> "预约得金币预约接口请求头"
            newPath.endsWith("/app/yuyue/claim") -> "预约得金币领取接口请求头"
            else -> null
        }
        if (logLabel != null) {
            val headerDump = newRequest.headers.names().sorted()
                .joinToString(prefix = "{", postfix = "}") { name -> "$name=${newRequest.header(name)}" }
            Log.d("PAY_LOG", "$logLabel: ${newRequest.method} ${newRequest.url}, headers=$headerDump")
        }

        return chain.proceed(newRequest)
    }

    private companion object {
        private const val OSS_UPLOAD_PATH_FRAGMENT = "/app/oss/upload"
    }
}
