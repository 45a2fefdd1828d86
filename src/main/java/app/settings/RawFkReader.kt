/*
 * Reads fk without a default, so callers get null when it is unset, unlike IntSettingReader.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class RawFkReader(private val owner: AppPreferences) {
    suspend operator fun invoke() = SettingsStore.getDataStore(owner.context).data.first()
        .get(AppPreferences.fk)
}
