/*
 * Inspects responses from business API paths (those starting with /api/) and turns errors the
 * server reports into toasts. When a JSON body carries code 401 or 10001, buildRetryRequest
 * supplies a copy of the request with a fresh token, which is sent once more through the chain
 * before the body is read again. The message comes from hasBusinessError or from the HTTP status
 * text. Login messages from reading-progress and errors from book cover paths are returned without
 * a toast. Bodies are read with peekBody, so the caller still gets a response whose stream has not
 * been consumed.
 */
package app.http

import android.content.Context
import android.util.Log
import app.compose.dispatch.ToastUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class BusinessResponseInterceptor(
    private val context: Context,
    private val tokenHolder: SignedTokenAuthenticator,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        val requestPath = response.request.url.encodedPath
        // 仅处理业务 API（/api/ 前缀），其他请求（如 H5 页面、CGI、封面资源图）保持原响应
        if (!requestPath.startsWith("/api/")) return response
        // Image bodies are returned as they are because they would never parse as JSON.
        if (response.body?.contentType()?.type == "image") return response
        // peekBody copies at most 64 KiB and leaves the stream unread; a longer JSON body is cut
        // off and fails to parse, which leads to the failure paths below, and a read error gives
        // an empty string.
        var rawText = runCatching { response.peekBody(64 * 1024).string() }.getOrNull().orEmpty()
        val unauthorizedMessage = if (rawText.isNotBlank()) {
            runCatching {
                val payload = JSONObject(rawText)
                // "code" wins over "statusCode"; an absent or non-integer value becomes
                // Int.MIN_VALUE and matches nothing, so {"statusCode":401} counts as unauthorized
                // but {"data":1} does not.
                val code = when {
                    payload.has("code") -> payload.optInt("code", Int.MIN_VALUE)
                    payload.has("statusCode") -> payload.optInt("statusCode", Int.MIN_VALUE)
                    else -> Int.MIN_VALUE
                }
                code == 401 || code == 10001
            }.onFailure {
                Log.d("PAY_LOG", "解析业务鉴权状态失败: ${it.message}")
            }.getOrDefault(false)
        } else {
            false
        }
        if (unauthorizedMessage) {
            // A null result means the retry was skipped or no token could be obtained, and the
            // original response is kept.
            val retried = buildRetryRequest(response.request)
            if (retried != null) {
                Log.d("PAY_LOG", "业务 code=401/10001，已刷新 token 并重试业务请求: path=$requestPath")
                // The first response is closed before the second proceed so its connection is
                // released.
                response.close()
                response = chain.proceed(retried)
                // The body is read again so the message check below sees the retried response, not
                // the 401.
                rawText = runCatching { response.peekBody(64 * 1024).string() }.getOrNull().orEmpty()
            } else {
                Log.d("PAY_LOG", "业务 code=401/10001，刷新 token 或重试请求失败: path=$requestPath")
            }
        }

        // With an empty body a message exists only when the HTTP status failed and has status
        // text; otherwise the elvis below returns the response untouched.
        val message = if (rawText.isBlank()) {
            response.message.takeIf { it.isNotBlank() && !response.isSuccessful }
        } else {
            runCatching {
                val payload = JSONObject(rawText)
                hasBusinessError(payload, response)
            }.onFailure {
                Log.d("PAY_LOG", "解析 API 异常响应失败: ${it.message}")
            }.getOrElse {
                if (!response.isSuccessful) response.message.ifBlank { "请求失败" } else null
            }
        } ?: return response

        // Login-related messages from the reading-progress endpoint are not toasted, though the
        // response still reaches the caller.
        if (message.isNotBlank() && requestPath.startsWith("/api/app/novel/reading-progress")) {
            val skipGlobalToast = message.contains("请先登录") ||
                message.contains("未登录") ||
                message.contains("登录状态")
            if (skipGlobalToast) return response
        }

        if (message.isNotBlank() && isKnownNoPictureBookCover(requestPath)) {
            return response
        }
        if (message.isNotBlank()) {
            ToastUtils.showToast(context = context, type = 0, message = message)
        }
        return response
    }

    // Builds a single retry with a fresh token; tracking calls and already retried requests are skipped
    private fun buildRetryRequest(original: Request): Request? {
        if (original.url.toString().contains("user/track") ||
            original.header("X-Business-Token-Retry") == "1"
        ) {
            return null
        }
        // Locking on tokenHolder makes concurrent 401s take turns: a thread that waited here finds
        // a stored token that differs from the one its request sent and reuses it instead of
        // refreshing again.
        synchronized(tokenHolder) {
            var token = tokenHolder.session.getAppRate()
            // A refresh happens only when no token is stored or the stored one is the same token
            // that was just rejected.
            if (token.isNullOrEmpty() || token == original.header("token")) {
                token = tokenHolder.refreshToken()
            }
            if (token.isNullOrEmpty()) return null
            // The marker header makes the check above return null if this retried request is
            // rejected again, so at most one retry happens.
            return tokenHolder.withToken(original, token).newBuilder()
                .header("X-Business-Token-Retry", "1")
                .build()
        }
    }

    /**
     * Matches paths such as /api/app/novel/books/{id}/cover.
     */
    private fun isKnownNoPictureBookCover(path: String): Boolean {
        return path.startsWith("/api/app/novel/books/") && path.endsWith("/cover")
    }

    /**
     * Returns an error message, or null when the response counts as success. It is an error when a
     * code field is present and is not 0 or 200, or when the HTTP status is not 2xx. The text is
     * taken from message, then msg, then error, trimmed, then the status text, then "请求失败". For
     * example, HTTP 200 with {"code":500,"msg":"x"} gives "x".
     */
    private fun hasBusinessError(payload: JSONObject, response: Response): String? {
        val code = when {
            payload.has("code") -> payload.optInt("code", Int.MIN_VALUE)
            payload.has("statusCode") -> payload.optInt("statusCode", Int.MIN_VALUE)
            else -> Int.MIN_VALUE
        }
        val hasBusinessCode = payload.has("code") || payload.has("statusCode")
        if ((hasBusinessCode && code !in SUCCESS_CODES) || !response.isSuccessful) {
            val message = payload.optString("message").ifBlank {
                payload.optString("msg").ifBlank { payload.optString("error") }
            }.trim()
            return message.ifBlank { response.message.ifBlank { "请求失败" } }
        }
        return null
    }

    private companion object {
        /**
         * Business codes that count as success; any other present code is an error even on HTTP
         * 200.
         */
        private val SUCCESS_CODES = setOf(200, 0)
    }
}
