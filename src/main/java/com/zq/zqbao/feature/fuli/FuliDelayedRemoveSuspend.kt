/*
 * Waits 120000 ms, which is two minutes, and then removes the key from the view model's
 * pendingSessions.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay

internal suspend fun FuliViewModel.removeDelayed(key: String) {
        delay(120000L)
        pendingSessions.remove(key)
    }
