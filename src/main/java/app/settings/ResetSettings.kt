/*
 * Removes every key from the settings DataStore in one edit transaction, after which the readers
 * here return their fallback values.
 */
package app.settings

import androidx.datastore.preferences.core.edit

/**
 * 清空所有已保存的设置。
 */
class ResetSettings(private val store: AppPreferences) {
    suspend operator fun invoke() {
        store.context.settingsDataStore.edit { prefs ->
            prefs.clear()
        }
    }
}
