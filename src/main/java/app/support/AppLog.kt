package app.support

import android.util.Log

/**
 * The app's logger (the one the other log names point at): Logcat with the tag "AppLog" unless a
 * tag is given.
 */
object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    /** Same as [d]. */
    @JvmStatic
    fun debug(message: String) = d(message)

    /** Same as [d]. */
    @JvmStatic
    fun message(message: String) = d(message)
}
