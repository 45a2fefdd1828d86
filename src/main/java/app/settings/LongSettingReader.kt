/*
 * Reads the fkUpdatedAt timestamp from one DataStore snapshot and returns 0L when it is unset.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class LongSettingReader(private val owner: AppPreferences) {
    suspend operator fun invoke(): Long =
        SettingsStore.getDataStore(owner.context).data.first()
            .get(AppPreferences.fkUpdatedAt) ?: 0L
}
