/*
 * Turns stored theme Preferences into AppThemeConfig, either by mapping a whole Flow or, in
 * PreferenceConfigMapper, value by value as a collector placed before a downstream collector. Both
 * paths share toAppThemeConfig, which reads each theme key and falls back to the same values as
 * AppThemeConfig.DEFAULT when a key is absent or holds an unknown name.
 */
package app.theme

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Each Preferences snapshot is converted on its own, so every emission upstream gives a fresh
 * config downstream.
 */
internal fun Flow<Preferences>.mapToAppThemeConfig(): Flow<AppThemeConfig> {
    return map { prefs -> prefs.toAppThemeConfig() }
}

/**
 * Collector between a settings flow and its downstream; mode 0 turns stored theme Preferences into
 * an AppThemeConfig (see IndexedSettingsFlow).
 */
class PreferenceConfigMapper(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Mode 0 casts the value to Preferences, throwing ClassCastException if it is anything
        // else; any other mode forwards the value unchanged.
        if (mode == 0) {
            downstream.emit((value as Preferences).toAppThemeConfig())
        } else {
            downstream.emit(value)
        }
    }
}

private fun Preferences.toAppThemeConfig(): AppThemeConfig {
    val prefs = this
    return run {
        // Enum fields compare the stored name with each entry's name; a missing key and a name
        // matching no entry both end in the default.
        val fontSizeScale = FontSizeScale.entries.firstOrNull {
            it.name == (prefs[ThemePreferences.fontSizeScaleKey] ?: FontSizeScale.NORMAL.name)
        } ?: FontSizeScale.NORMAL
        val fontWeight = FontWeight2.entries.firstOrNull {
            it.name == (prefs[ThemePreferences.fontWeightKey] ?: FontWeight2.REGULAR.name)
        } ?: FontWeight2.REGULAR
        val colorPreset = ColorPreset.entries.firstOrNull {
            it.name == (prefs[ThemePreferences.colorPresetKey] ?: ColorPreset.PURPLE.name)
        } ?: ColorPreset.PURPLE
        val isDarkMode = (prefs[ThemePreferences.darkModeKey] as Boolean?) ?: false
        val spacingScale = SpacingScale.entries.firstOrNull {
            it.name == (prefs[ThemePreferences.spacingScaleKey] ?: SpacingScale.NORMAL.name)
        } ?: SpacingScale.NORMAL
        val cornerStyle = CornerStyle.entries.firstOrNull {
            it.name == (prefs[ThemePreferences.cornerStyleKey] ?: CornerStyle.MEDIUM.name)
        } ?: CornerStyle.MEDIUM
        val useDynamicColor = (prefs[ThemePreferences.dynamicColorKey] as Boolean?) ?: false
        // No fallback here, so an absent key leaves the custom primary color null.
        val customPrimaryArgb = prefs[ThemePreferences.customPrimaryArgbKey] as Long?

        AppThemeConfig(
            fontSizeScale = fontSizeScale,
            fontWeight = fontWeight,
            colorPreset = colorPreset,
            isDarkMode = isDarkMode,
            spacingScale = spacingScale,
            cornerStyle = cornerStyle,
            useDynamicColor = useDynamicColor,
            customPrimaryArgb = customPrimaryArgb
        )
    }
}
