/*
 * Returns the stored adAutoLoadAdv string from one settings snapshot, falling back to "0" when the
 * key is unset.
 */
package app.settings

import kotlinx.coroutines.flow.first

/** 是否自动加载广告资源 */
    class ReadAdAutoLoadAdv(private val store: AppPreferences) {
    suspend operator fun invoke(): String {
    return store.context.settingsDataStore.data.first()[AppPreferences.adAutoLoadAdv] ?: "0"
}
}
