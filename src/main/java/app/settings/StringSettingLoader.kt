/*
 * Reads bottomTabVisibilityJson, which may be null, and returns whatever
 * owner.parseBottomTabVisibility builds from it.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class StringSettingLoader(private val owner: AppPreferences) {
    suspend operator fun invoke() = owner.parseBottomTabVisibility(SettingsStore.getDataStore(owner.context).data.first()
            .get(AppPreferences.bottomTabVisibilityJson)
    )
}
