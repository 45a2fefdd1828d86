/*
 * Reads configListJson from one DataStore snapshot, returning null when it was never written.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class ConfigListReader(private val owner: AppPreferences) {
    suspend operator fun invoke() = SettingsStore.getDataStore(owner.context).data.first()
        .get(AppPreferences.configListJson)
}
