/*
 * Waits 480 milliseconds, then passes the stored activity to the view model's onRainHit.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import kotlinx.coroutines.delay

private class DelayedActionCoroutine(
    private val viewModel: RedBagRainViewModel,
    private val activity: Activity
) {
    suspend fun run() {
        delay(480)
        viewModel.onRainHit(activity)
    }
}
