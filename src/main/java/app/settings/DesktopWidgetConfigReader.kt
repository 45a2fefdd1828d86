/*
 * Reads the raw desktopWidgetConfigJson text from one DataStore snapshot, returning null when
 * unset.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class DesktopWidgetConfigReader(private val owner: AppPreferences) {
    suspend operator fun invoke() = SettingsStore.getDataStore(owner.context).data.first()
        .get(AppPreferences.desktopWidgetConfigJson)
}
