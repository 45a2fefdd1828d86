/*
 * Holds one untracked composable lambda wrapping SettingsContent.content, created once when the
 * class loads and shared by every use.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1604243056, false, SettingsContent.content);
}
