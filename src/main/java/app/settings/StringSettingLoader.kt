package app.settings

import kotlinx.coroutines.flow.first

internal class StringSettingLoader(private val owner: AppPreferences) {
    /**
     * Hands the raw stored value, null when the key is unset, to the parser.
     */
    suspend operator fun invoke() = AppPreferences.parseBottomTabVisibility(
        owner,
        SettingsStore.getDataStore(owner.getContext()).data.first()
            .get(AppPreferences.getBottomTabVisibilityJson())
    )
}
