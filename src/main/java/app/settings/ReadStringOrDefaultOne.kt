/*
 * Returns the adLogStatus string as stored, defaulting to "1" when the key has never been written.
 */
package app.settings

import kotlinx.coroutines.flow.first

/** 广告日志开关 */
    class ReadStringOrDefaultOne(private val store: AppPreferences) {
    suspend operator fun invoke(): String {
    return store.context.settingsDataStore.data.first()[AppPreferences.adLogStatus] ?: "1"
}
}
