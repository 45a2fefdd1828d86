/*
 * Puts a window's screen brightness back to a saved value when the owning disposable effect ends;
 * a null window makes disposal do nothing.
 */
package com.app.feature.novel;

import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.DisposableEffectResult;

public final class BrightnessRestoreDisposable implements DisposableEffectResult {
    public final float $previousBrightness;
    public final Window $window;

    public BrightnessRestoreDisposable(Window window, float previousBrightness) {
        this.$window = window;
        this.$previousBrightness = previousBrightness;
    }

    @Override
    public final void dispose() {
        if (this.$window != null) {
            WindowManager.LayoutParams attributes = this.$window.getAttributes();
            attributes.screenBrightness = this.$previousBrightness;
            // The edited attributes take effect only once they are written back through
            // setAttributes.
            this.$window.setAttributes(attributes);
        }
    }
}
