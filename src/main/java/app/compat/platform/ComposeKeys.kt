package app.compat.platform

import android.util.Log

/**
 * 拼接日志：builder 之后接上 value，以 name 为标签写入日志。
 */
object ComposeKeys {
    @JvmStatic
    fun log(builder: StringBuilder, value: Any?, name: String) {
        Log.d(name, builder.append(value).toString())
    }

    /** Joins the five parts in order (prefix, value, separator, value, and the tag last). */
    @JvmStatic
    fun log(prefix: String, first: Any?, separator: String, second: Any?, name: String) {
        log(StringBuilder(prefix).append(first).append(separator), second, name)
    }
}
