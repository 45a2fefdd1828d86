/*
 * Reads cpTabsJson, which may be null, and returns whatever owner.parseCpTabs builds from it.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class StringSettingLoaderAlt(private val owner: AppPreferences) {
    suspend operator fun invoke() = owner.parseCpTabs(SettingsStore.getDataStore(owner.context).data.first()
            .get(AppPreferences.cpTabsJson)
    )
}
