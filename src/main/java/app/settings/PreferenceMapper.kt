/*
 * Collects Preferences snapshots, parses one stored key from each snapshot and re-emits the parsed
 * result downstream, with mode choosing which key and parser are used.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenceMapper(
    private val downstream: FlowCollector<Any>,
    private val repository: AppPreferences,
    private val mode: Int,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        when (mode) {
            0 -> {
                val raw = value[AppPreferences.bottomTabVisibilityJson]
                downstream.emit(repository.parseBottomTabVisibility(raw))
            }
            else -> {
                val raw = value[AppPreferences.cpTabsJson]
                downstream.emit(repository.parseCpTabs(raw))
            }
        }
    }
}
