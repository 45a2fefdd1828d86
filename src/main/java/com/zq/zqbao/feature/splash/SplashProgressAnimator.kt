/*
 * Steps progress from 0.01 to 0.95 in 95 steps of 20 ms, about 1.9 seconds in all.
 */
package com.zq.zqbao.feature.splash

import kotlinx.coroutines.delay

internal class SplashProgressAnimator(
    private val owner: SplashAdViewModel,
) {
    suspend fun run() {
        val targetProgress = 0.95f
        repeat((targetProgress * 100).toInt()) { index ->
            delay(20)
            owner.setProgress(index.plus(1) / 100f)
        }
    }
}
