/*
 * Inspects responses as they pass through the OkHttp chain and returns each one unchanged. Only
 * paths under /api/ whose body is not an image are examined. The body is read through a peeked
 * copy, so callers can still consume the original. For paths ending in /app/fuli/page it walks
 * data.tasks and reads display fields from the tasks that isReservationTask matches. For any
 * examined JSON whose code is 40103 it raises AppModule.accountDisabled once and publishes a
 * ChapterEvent. JSON parse errors in either step are swallowed by runCatching.
 */
package app.http

import account.AppModule
import account.ChapterEvent
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class ApiResponseInterceptor : Interceptor {

    companion object {
        /**
         * Returns the first key whose value is present and non-null, together with that value
         * trimmed, so the caller can see which spelling matched. For example, keys ("subTitle",
         * "subtitle") with only subtitle = " x " give ("subtitle", "x"). When no key qualifies it
         * returns "none" and an empty string.
         */
        private fun optFirstString(
            obj: JSONObject,
            vararg keys: String
        ): Pair<String, String> {
            keys.forEach { key ->
                if (obj.has(key) && !obj.isNull(key)) {
                    return key to obj.optString(key).trim()
                }
            }
            return "none" to ""
        }

        private fun isReservationTask(obj: JSONObject): Boolean {
            // The camelCase field wins, and the snake_case spelling is read only when it is blank.
            // Lowercasing makes the substring checks below case-insensitive for the task key and
            // jump value, but the title is compared as-is.
            val taskKey = (obj.optString("taskKey").ifBlank { obj.optString("task_key") }).lowercase()
            val jumpValue = (obj.optString("jumpValue").ifBlank { obj.optString("jump_value") }).lowercase()
            val title = obj.optString("title")
            // The fallback chain is flowType, then flow_type, then 0, so a task without either
            // field can match only through the text checks.
            val flowType = obj.optInt("flowType", obj.optInt("flow_type", 0))

            return flowType == 12 ||
                taskKey.contains("reserve") ||
                taskKey.contains("yuyue") ||
                jumpValue.contains("reserve") ||
                jumpValue.contains("yuyue") ||
                title.contains("\u9884\u7ea6")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // This reads the URL of the request that produced the final response, which after
        // redirects can differ from chain.request().
        val path = response.request.url.encodedPath
        if (!path.startsWith("/api/")) return response

        val contentType = response.body?.contentType()?.type
        if (contentType == "image") return response

        // At most 1048576 bytes are copied without consuming the real body. A read failure yields
        // an empty string, which returns the response untouched.
        val responseBody = runCatching { response.peekBody(1048576L).string() }.getOrNull().orEmpty()
        if (responseBody.isBlank()) return response

        if (response.request.url.encodedPath.endsWith("/app/fuli/page")) {
            // 读取福利页预约任务的展示字段，解析失败时忽略
            runCatching {
                val data = JSONObject(responseBody).optJSONObject("data")
                val tasks = data?.optJSONArray("tasks")
                if (tasks != null) {
                    for (i in 0 until tasks.length()) {
                        val task = tasks.optJSONObject(i) ?: continue
                        if (!isReservationTask(task)) continue

                        optFirstString(task, "subTitle", "subtitle", "sub_title")
                        optFirstString(task, "content")
                        optFirstString(task, "tipText", "tip_text")
                        optFirstString(task, "badgeText", "badge_text")
                        optFirstString(task, "multiplierText", "multiplier_text")
                    }
                }
            }
        }

        runCatching {
            val json = JSONObject(responseBody)
            // The Int.MIN_VALUE default keeps a missing or non-numeric code from ever matching
            // 40103.
            val code = json.optInt("code", Int.MIN_VALUE)
            if (code == 40103) {
                val message = json.optString("message")
                    .ifBlank { json.optString("msg") }
                    .ifBlank { "您的账户已经被禁用" }
                // compareAndSet lets only the first 40103 response emit an event; later ones are
                // ignored while the flag stays true.
                if (AppModule.accountDisabled.compareAndSet(false, true)) {
                    AppModule.chapterEvents.value = ChapterEvent(
                        code = code,
                        message = message
                    )
                }
            }
        }

        return response
    }
}
