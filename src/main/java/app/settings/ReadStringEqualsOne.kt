/*
 * Treats the text appListEnabled setting as a boolean: only "1" gives true, while an absent key,
 * "0" or any other text gives false.
 */
package app.settings

import kotlinx.coroutines.flow.first

// ---------------- 影视 ----------------
    /** 应用列表是否开启 */
    class ReadStringEqualsOne(private val store: AppPreferences) {
    suspend operator fun invoke(): Boolean {
    return (store.context.settingsDataStore.data.first()[AppPreferences.appListEnabled] ?: "0") == "1"
}
}
