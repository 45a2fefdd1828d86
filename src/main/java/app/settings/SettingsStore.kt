package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * This file's delegate stays declared; getDataStore2/getDataStore hand out the app_settings_0 store,
 * so every reader and writer uses the one store AppPreferences uses.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ysmfxs_prefs")

/** The app's one preferences store (`app_settings_0`, the one AppPreferences uses). */
val Context.settingsDataStore: DataStore<Preferences> get() = dataStore2

abstract class SettingsStore {
    companion object {
        fun getDataStore2(context: Context) = context.dataStore2
        fun getDataStore(context: Context) = context.dataStore2
    }
}
