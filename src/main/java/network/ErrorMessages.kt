package network

import com.google.gson.JsonParser
import retrofit2.HttpException

/**
 * The message of an HTTP error: the error body's JSON msg or message when it has one, else
 * [fallback].
 */
fun HttpException.readErrorMessage(fallback: String): String {
    val body = runCatching { response()?.errorBody()?.string() }.getOrNull().orEmpty()
    val message = runCatching {
        val json = JsonParser.parseString(body).asJsonObject
        (json.get("msg") ?: json.get("message"))?.asString
    }.getOrNull()
    return message?.takeIf { it.isNotBlank() } ?: fallback
}
