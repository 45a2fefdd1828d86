package app.settings

import kotlinx.coroutines.flow.first

internal class StringSettingLoaderAlt(private val owner: AppPreferences) {
    /**
     * Parsing, including the unset case, is left to parseCpTabs.
     */
    suspend operator fun invoke() = AppPreferences.parseCpTabs(
        owner,
        SettingsStore.getDataStore(owner.getContext()).data.first()
            .get(AppPreferences.getCpTabsJson())
    )
}
