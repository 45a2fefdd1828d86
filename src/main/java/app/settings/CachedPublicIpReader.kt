/*
 * Reads cachedPublicIp from one DataStore snapshot, returning null when nothing has been saved.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class CachedPublicIpReader(private val owner: AppPreferences) {
    suspend operator fun invoke() = SettingsStore.getDataStore(owner.context).data.first()
        .get(AppPreferences.cachedPublicIp)
}
