/*
 * Parses the cash balance, which is stored as text, to Double; a missing key or unparsable text
 * like "abc" gives 0.0.
 */
package app.settings

import kotlinx.coroutines.flow.first

// ---------------- 广告计数/余额 ----------------
    /** 现金余额 */
    class ReadAdvCash(private val store: AppPreferences) {
    suspend operator fun invoke(): Double {
    return store.context.settingsDataStore.data.first()[AppPreferences.advCash]?.toDoubleOrNull() ?: 0.0
}
}
