/*
 * Compose dispose handler that, when its effect leaves composition, lays the activity's window out
 * edge to edge and shows system bars again; variant picks which bars.
 */
package com.zq.zqbao.feature.fuli;

import android.app.Activity;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class SystemBarsRestoreEffect implements DisposableEffectResult {
    public final int variant;
    public final Activity activity;
    public final WindowInsetsControllerCompat controller;

    public SystemBarsRestoreEffect(Activity activity, WindowInsetsControllerCompat windowInsetsControllerCompat, int i) {
        this.variant = i;
        this.activity = activity;
        this.controller = windowInsetsControllerCompat;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Variant 0 shows status and navigation bars together; any other variant shows only the
        // navigation bars.
        switch (this.variant) {
            case 0:
                // false lets content draw behind the bars rather than being inset by the window.
                WindowCompat.setDecorFitsSystemWindows(this.activity.getWindow(), false);
                this.controller.show(WindowInsetsCompat.Type.systemBars());
                return;
            default:
                WindowCompat.setDecorFitsSystemWindows(this.activity.getWindow(), false);
                this.controller.show(WindowInsetsCompat.Type.navigationBars());
                return;
        }
    }
}
