/*
 * Reports whether twoauthEnabled is on: any stored text except "0" counts as enabled, so "2" gives
 * true.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class NotZeroFlagReader(private val owner: AppPreferences) {
    suspend operator fun invoke(): Boolean {
        val prefs = SettingsStore.getDataStore(owner.context).data.first()
        // A missing value counts as enabled
        return (prefs.get(AppPreferences.twoauthEnabled) ?: "1") != "0"
    }
}
