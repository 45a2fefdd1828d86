package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate creates one DataStore for this file; every reader reaches it through getDataStore2.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ysmfxs_prefs")

abstract class SettingsStore {
    companion object {
        fun getDataStore2(context: Context) = context.dataStore
    }
}
