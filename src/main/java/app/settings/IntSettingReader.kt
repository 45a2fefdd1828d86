/*
 * Reads fk from one DataStore snapshot and returns 0 when it is unset.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class IntSettingReader(private val owner: AppPreferences) {
    suspend operator fun invoke(): Int =
        SettingsStore.getDataStore(owner.context).data.first()
            .get(AppPreferences.fk) ?: 0
}
