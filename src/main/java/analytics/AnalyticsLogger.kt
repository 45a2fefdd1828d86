package analytics

import app.support.AppLog

/**
 * Logs the welfare tab's ad events and the start and end of its ad loading, by key.
 */
object AnalyticsLogger {
    private const val TAG = "Analytics"

    fun logEvent(key: String) {
        AppLog.d(TAG, "event $key")
    }

    fun showLoading(key: String, message: String) {
        AppLog.d(TAG, "loading $key: $message")
    }

    fun hideLoading(key: String) {
        AppLog.d(TAG, "loaded $key")
    }
}
