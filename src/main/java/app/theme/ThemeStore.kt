package app.theme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore preferences extension on [Context] for theme configuration persistence.
 */
val Context.themeDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_theme_config")
