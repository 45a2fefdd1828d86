/*
 * Returns the stored beian string, or an empty string when the key was never written.
 */
package app.settings

import kotlinx.coroutines.flow.first

/** 备案信息 */
    class ReadBeian(private val store: AppPreferences) {
    suspend operator fun invoke(): String {
    return store.context.settingsDataStore.data.first()[AppPreferences.beian] ?: ""
}
}
