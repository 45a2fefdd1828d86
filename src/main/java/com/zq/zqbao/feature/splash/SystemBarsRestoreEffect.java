/*
 * Cleanup handle for a Compose DisposableEffect that puts the window's system bars back to saved
 * values. dispose restores the decor view's system UI visibility flags and the status and
 * navigation bar colors. Each is restored only when a saved value was given, so a null field
 * leaves that setting unchanged.
 */
package com.zq.zqbao.feature.splash;

import android.view.View;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;

public final class SystemBarsRestoreEffect implements DisposableEffectResult {
    public final View decorView;
    public final Integer navigationBarColor;
    public final Integer statusBarColor;
    public final Integer systemUiVisibility;
    public final Window window;

    public SystemBarsRestoreEffect(Window window, View view, Integer systemUiVisibility, Integer statusBarColor, Integer navigationBarColor) {
        this.window = window;
        this.decorView = view;
        this.systemUiVisibility = systemUiVisibility;
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;
    }

    @Override
    public void dispose() {
        Window window = this.window;
        if (window != null) {
            View decorView = this.decorView;
            // With no decor view nothing is restored, not even the bar colors, although those only
            // need the window.
            if (decorView == null) {
                return;
            }
            Integer visibility = this.systemUiVisibility;
            if (visibility != null) {
                decorView.setSystemUiVisibility(visibility.intValue());
            }
            Integer statusColor = this.statusBarColor;
            if (statusColor != null) {
                window.setStatusBarColor(statusColor.intValue());
            }
            Integer navigationColor = this.navigationBarColor;
            if (navigationColor != null) {
                window.setNavigationBarColor(navigationColor.intValue());
            }
        }
    }
}
