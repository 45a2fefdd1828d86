/*
 * Declares the DataStore keys for the theme settings and exposes the theme store's data as a
 * mapped flow. The five string keys hold enum constant names, because ThemeSettingsWriter writes
 * them with name(). The writer uses these same static keys, so changing a key string leaves
 * previously saved values under the old name.
 */
package app.theme;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class ThemePreferences {
    public static final Preferences.Key fontSizeScaleKey;
    public static final Preferences.Key fontWeightKey;
    public static final Preferences.Key colorPresetKey;
    public static final Preferences.Key darkModeKey;
    public static final Preferences.Key spacingScaleKey;
    public static final Preferences.Key cornerStyleKey;
    public static final Preferences.Key dynamicColorKey;
    public static final Preferences.Key customPrimaryArgbKey;
    public final Context context;
    public final IndexedSettingsFlow dataFlow;

    static {
        fontSizeScaleKey = PreferencesKeys.stringKey("font_size_scale");
        fontWeightKey = PreferencesKeys.stringKey("font_weight");
        colorPresetKey = PreferencesKeys.stringKey("color_preset");
        darkModeKey = PreferencesKeys.booleanKey("is_dark_mode");
        spacingScaleKey = PreferencesKeys.stringKey("spacing_scale");
        cornerStyleKey = PreferencesKeys.stringKey("corner_style");
        dynamicColorKey = PreferencesKeys.booleanKey("use_dynamic_color");
        // Held as a long; a null custom color is recorded by removing this key rather than by
        // storing a value.
        customPrimaryArgbKey = PreferencesKeys.longKey("custom_primary_argb");
    }

    public ThemePreferences(Context context) {
        this.context = context;
        // Uses mode 0 of IndexedSettingsFlow, and each collect of dataFlow subscribes to the
        // store's data again.
        this.dataFlow = new IndexedSettingsFlow(ThemeStoreKt.getThemeDataStore(context).getData(), 0);
    }
}
