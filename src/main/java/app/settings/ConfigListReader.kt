package app.settings

import kotlinx.coroutines.flow.first

internal class ConfigListReader(private val owner: AppPreferences) {
    /**
     * Raw stored string, unparsed; null when the key is unset.
     */
    suspend operator fun invoke() = SettingsStore.getDataStore(owner.getContext()).data.first()
        .get(AppPreferences.getConfigListJson())
}
