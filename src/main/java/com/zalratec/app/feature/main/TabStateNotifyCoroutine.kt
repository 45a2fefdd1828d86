/*
 * Reads the interstitial state's active flag and cpIndex once and passes them to the callback, so
 * the callback gets the values present when run starts.
 */
package com.zalratec.app.feature.main

import androidx.compose.runtime.State

internal class TabStateNotifyCoroutine(
    private val tabState: MainTabInterstitialState,
    private val callback: (Boolean, Int?) -> Unit,
    private val selectedTab: State<Int>,
) {
    suspend fun run() {
        val selected = selectedTab.value
        val active = tabState.active
        val cpIndex = tabState.cpIndex
        val message = "主Tab插屏状态通知: source=state_change active=$active cpIndex=$cpIndex selectedTab=$selected"
        callback(active, cpIndex)
    }
}
