/*
 * Preloads a rewarded video once the SDK is ready, storing the placement id in lastMessage when an
 * ad is already ready or a new request succeeds.
 */
package com.zq.zqbao.feature.fuli

import app.ads.AdType

class PreloadRewardVideoJob(private val viewModel: FuliReserveViewModel) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            val ready = viewModel.waitForSdkInit("预约预加载激励视频")
            if (ready) {
                val codeId = viewModel.fetchPlacementId()
                if (!codeId.isNullOrBlank()) {
                    if (viewModel.advHelper.isAdReady(AdType.REWARDED, codeId)) {
                        viewModel.lastMessage = codeId
                    } else {
                        // A negative stored reward count is sent as 0, for example -3 becomes 0.
                        val reported = maxOf(viewModel.appPreferences.getRewardCount(), 0)
                        // The placement request is made on the main dispatcher.
                        val success = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                            viewModel.requestAdPlacement(codeId, reported)
                        }
                        if (success) {
                            viewModel.lastMessage = codeId
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // a failed preload is dropped; only the in-flight flag is reset
        } finally {
            // Runs on every exit, whether success, caught failure or cancellation, so the
            // in-flight flag is always cleared.
            viewModel.reserveInFlight = false
        }
    }
}
