/*
 * Reads eventEnabled as text, returning "1" when unset, so a missing value reads the same as a
 * stored "1".
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class StringSettingDefaultReader(private val owner: AppPreferences) {
    suspend operator fun invoke(): String {
        val prefs = SettingsStore.getDataStore(owner.context).data.first()
        return prefs.get(AppPreferences.eventEnabled) ?: "1"
    }
}
