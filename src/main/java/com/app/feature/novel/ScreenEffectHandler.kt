/*
 * Body of a DisposableEffect. Mode 0 sets the activity's requested orientation to unspecified, and
 * any other mode applies the reader's brightness to the window. Each branch reads the prior value
 * before overwriting it and passes that value to the returned disposable.
 */
package com.app.feature.novel

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

// mode 0 = orientation effect, otherwise brightness effect
internal class ScreenEffectHandler(
    private val mode: Int,
    private val activity: Activity?,
    private val settings: ReaderSettings2
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return if (mode == 0) {
            // A missing activity records SCREEN_ORIENTATION_UNSPECIFIED as the prior value.
            val screenOrientation = activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            OrientationRestoreDisposable(activity, screenOrientation)
        } else {
            val lastWindowManager = activity?.window
            val lastWindowParams = lastWindowManager?.attributes
            // Without a window, BRIGHTNESS_OVERRIDE_NONE is recorded as the prior brightness.
            val brightness = if (lastWindowManager != null && lastWindowParams != null) {
                lastWindowParams.screenBrightness
            } else {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
            if (lastWindowManager != null) {
                val params = lastWindowManager.attributes
                params.screenBrightness = if (!settings.brightnessFollowSystem) {
                    // Example: 0.02 becomes 0.05 and 1.4 becomes 1, so a manual setting never
                    // blanks the screen.
                    settings.brightness.coerceIn(0.05f, 1f)
                } else {
                    WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                }
                // Assigning the attributes back is what makes the window apply the new brightness.
                lastWindowManager.attributes = params
            }
            BrightnessRestoreDisposable(lastWindowManager, brightness)
        }
    }
}
