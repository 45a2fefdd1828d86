package errors

import android.util.Log

/** Turns a caught exception into a logged failure result or log line. */
object ErrorFactory {
    /** `Result.failure` whose message is [prefix] followed by [message]; [label] names the field in the log. */
    @JvmStatic
    fun <T> createError(prefix: String, message: String?, label: String, e: Throwable): Result<T> {
        val text = prefix + message
        Log.e("ErrorFactory", "$label: $text", e)
        return Result.failure(Exception(text, e))
    }

    @JvmStatic
    fun <T> failure(prefix: String, message: String?, label: String, e: Throwable): Result<T> =
        createError(prefix, message, label, e)

    @JvmStatic
    fun logError(e: Throwable, text: StringBuilder, tag: String) {
        Log.e(tag, text.append(e.message).toString(), e)
    }
}
