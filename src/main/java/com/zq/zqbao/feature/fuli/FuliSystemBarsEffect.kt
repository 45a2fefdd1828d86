/*
 * Applies a system-bar look chosen by mode when a DisposableEffect starts and returns the effect
 * result that undoes it. Modes 0 and 1 find the hosting Activity and turn the window edge-to-edge
 * with bars revealed transiently by swipe. Mode 0 then shows all system bars and mode 1 hides the
 * navigation bar, and SystemBarsRestoreEffect handles the undo. If no Activity is found, they
 * return AdDisposableEffect instead. Any other mode saves the window's visibility flags and bar
 * colours, overrides them, and passes the saved values to the splash restore effect.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.zq.zqbao.feature.splash.SystemBarsRestoreEffect as SplashSystemBarsRestoreEffect

internal fun DisposableEffectScope.FuliSystemBarsEffect(context: Context, mode: Int): DisposableEffectResult {
    return when (mode) {
        0 -> {
            // Walk the ContextWrapper chain to find the hosting Activity.
            var current = context
            var activity: Activity? = null
            // The loop stops at the first Activity, or at the first context that is not a
            // ContextWrapper, leaving activity null.
            while (true) {
                if (current is Activity) {
                    activity = current
                    break
                }
                if (current !is ContextWrapper) break
                current = current.baseContext
            }
            if (activity == null) {
                AdDisposableEffect(0)
            } else {
                val insetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                // Turning off decor fitting lets content draw behind the system bars; the bar
                // visibility is then set explicitly.
                WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                insetsController.show(WindowInsetsCompat.Type.systemBars())
                SystemBarsRestoreEffect(activity, insetsController, 0)
            }
        }
        1 -> {
            // Walk the ContextWrapper chain to find the hosting Activity.
            var current = context
            var activity: Activity? = null
            while (true) {
                if (current is Activity) {
                    activity = current
                    break
                }
                if (current !is ContextWrapper) break
                current = current.baseContext
            }
            if (activity == null) {
                AdDisposableEffect(2)
            } else {
                val insetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                insetsController.hide(WindowInsetsCompat.Type.navigationBars())
                SystemBarsRestoreEffect(activity, insetsController, 1)
            }
        }
        else -> {
            // This branch casts the context directly without unwrapping, so a wrapped context
            // leaves window and decorView null and nothing is changed.
            val activity = context as? Activity
            val window: Window? = activity?.window
            val decorView: View? = window?.decorView
            // The original values are read before any change, so the restore effect can put them
            // back.
            val systemUiVisibility: Int? = decorView?.systemUiVisibility
            val statusBarColor: Int? = window?.statusBarColor
            val navigationBarColor: Int? = window?.navigationBarColor
            if (window != null && decorView != null) {
                // A colour of 0 is fully transparent, and -1 is opaque white as ARGB 0xFFFFFFFF.
                window.statusBarColor = 0
                window.navigationBarColor = -1
                // Light status bar and light navigation bar flags.
                decorView.systemUiVisibility = (systemUiVisibility ?: 0) or 0x2010
            }
            // The restore effect is returned even when the window is null, receiving the null
            // values it was given.
            SplashSystemBarsRestoreEffect(window, decorView, systemUiVisibility, statusBarColor, navigationBarColor)
        }
    }
}
