/*
 * Suspends to take one snapshot of the settings DataStore and reads teenModeEnabled, treating a
 * missing value as false.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class BooleanSettingReader(private val owner: AppPreferences) {
    suspend operator fun invoke(): Boolean =
        SettingsStore.getDataStore(owner.context).data.first()
            .get(AppPreferences.teenModeEnabled) ?: false
}
