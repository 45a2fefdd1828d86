/*
 * Writes every field of an AppThemeConfig into a MutablePreferences as a suspend lambda of
 * (preferences, continuation). invoke builds a fresh instance through create, which stores the
 * preferences. It then runs invokeSuspend, which sets or removes each of the eight keys and
 * returns Unit without suspending.
 */
package app.theme;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThemeSettingsWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; an instance made by the constructor alone has null here, so
     * invokeSuspend must run on a created copy.
     */
    public Object preferences;
    public final AppThemeConfig settings;

    public ThemeSettingsWriter(AppThemeConfig appThemeConfig, Continuation continuation) {
        super(2, continuation);
        this.settings = appThemeConfig;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ThemeSettingsWriter themeSettingsWriter = new ThemeSettingsWriter(this.settings, continuation);
        themeSettingsWriter.preferences = obj;
        return themeSettingsWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return((ThemeSettingsWriter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result, before any key is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Enum settings are saved by constant name, so renaming a constant changes the string
        // saved from then on.
        mutablePreferences.set(ThemePreferences.fontSizeScaleKey, this.settings.getFontSizeScale().name());
        mutablePreferences.set(ThemePreferences.fontWeightKey, this.settings.getFontWeight().name());
        mutablePreferences.set(ThemePreferences.colorPresetKey, this.settings.getColorPreset().name());
        mutablePreferences.set(ThemePreferences.darkModeKey, this.settings.isDarkMode());
        mutablePreferences.set(ThemePreferences.spacingScaleKey, this.settings.getSpacingScale().name());
        mutablePreferences.set(ThemePreferences.cornerStyleKey, this.settings.getCornerStyle().name());
        mutablePreferences.set(ThemePreferences.dynamicColorKey, this.settings.getUseDynamicColor());
        Long customPrimaryArgb = this.settings.getCustomPrimaryArgb();
        // A null custom color removes the key, so a previously saved color does not survive a
        // switch back to no custom color.
        if (customPrimaryArgb != null) {
            mutablePreferences.set(ThemePreferences.customPrimaryArgbKey, customPrimaryArgb);
        } else {
            mutablePreferences.remove(ThemePreferences.customPrimaryArgbKey);
        }
        return Unit.INSTANCE;
    }
}
