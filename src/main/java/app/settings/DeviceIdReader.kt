/*
 * Reads deviceId from one DataStore snapshot, returning null when no value is stored.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class DeviceIdReader(private val owner: AppPreferences) {
    suspend operator fun invoke() = SettingsStore.getDataStore(owner.context).data.first()
        .get(AppPreferences.deviceId)
}
