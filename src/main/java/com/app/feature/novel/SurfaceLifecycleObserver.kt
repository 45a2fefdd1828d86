/*
 * Copies interstitial state onto MainActivity as the lifecycle changes. On resume it sets
 * mainTabActive and activeCpIndex from the state; on pause it sets them to false and null. Both
 * events then call refreshTimerState with "surface_change".
 */
package com.app.feature.novel

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fendano.ysmfxs.MainActivity

class SurfaceLifecycleObserver(
    private val interstitialState: State<MainTabInterstitialState>,
    private val activityState: State<MainActivity?>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Both holders are read when the event arrives, not at construction, so the latest
                // values apply; a null activity makes the event a no-op.
                val state = interstitialState.value
                activityState.value?.run {
                    mainTabActive = state.active
                    activeCpIndex = state.cpIndex
                    refreshTimerState("surface_change")
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                activityState.value?.run {
                    mainTabActive = false
                    activeCpIndex = null
                    refreshTimerState("surface_change")
                }
            }
            else -> Unit
        }
    }
}
