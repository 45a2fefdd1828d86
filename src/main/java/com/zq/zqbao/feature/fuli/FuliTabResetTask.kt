/*
 * After 90 seconds, returns to the "list" scene if the requested card is still active.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay

class FuliTabResetTask(
    private val viewModel: FuliViewModel,
    private val requestId: Int
) {
    suspend operator fun invoke() {
        delay(90_000L)
        // A different or null active index leaves both fields untouched.
        if (viewModel.activeCardIndex == requestId) {
            viewModel.activeCardIndex = null
            viewModel.currentSceneKey = "list"
        }
    }
}
