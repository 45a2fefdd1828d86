/*
 * Checks whether the stored teenModeUnlockedDate equals the value passed in at construction; an
 * unset key never matches.
 */
package app.settings

import kotlinx.coroutines.flow.first

internal class StringMatchReader(
    private val owner: AppPreferences,
    private val expectedValue: String
) {
    suspend operator fun invoke(): Boolean {
        val prefs = SettingsStore.getDataStore(owner.context).data.first()
        return prefs[AppPreferences.teenModeUnlockedDate] == expectedValue
    }
}
