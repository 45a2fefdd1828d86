/*
 * Reads appDhrate, which is stored as text, and returns it as a Double.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class DoubleSettingReader(private val owner: AppPreferences) {
    suspend operator fun invoke(): Double {
        val prefs = SettingsStore.getDataStore(owner.context).data.first()
        val valStr = prefs[AppPreferences.appDhrate]
        // Both a missing key and unparsable text give 10000.0; for example, "abc" yields 10000.0.
        return valStr?.let { it.toDoubleOrNull() ?: 10000.0 } ?: 10000.0
    }
}
