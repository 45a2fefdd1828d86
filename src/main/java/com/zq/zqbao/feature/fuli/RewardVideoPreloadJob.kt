/*
 * Preloads a rewarded video for the withdraw flow and records its placement id on
 * AdPreloadManager. It gives up quietly if the SDK is not ready or no placement id is configured.
 * A cached ad counts as success without loading again. rewardedCodeId is set only when an ad is
 * cached or the load succeeds. rewardedLoading is reset on every exit.
 */
package com.zq.zqbao.feature.fuli

import ads.AdPlacementKind
import app.ads.AdType
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class RewardVideoPreloadJob(private val viewModel: AdPreloadManager) {
    suspend fun run() {
        try {
            if (!viewModel.waitForGroMoreSdk(logTitle = "提现预加载激励视频")) {
                return
            }

            val rewardedCodeId = viewModel.loadPlacementId(
                suffix = AdPlacementKind.REWARDED,
                logContext = "withdraw_rewarded"
            )
            // A null or blank placement id ends the job, and rewardedLoading is still cleared by
            // the finally block.
            if (rewardedCodeId.isNullOrBlank()) {
                return
            }

            val cached = viewModel.advHelper.isAdReady(AdType.REWARDED, rewardedCodeId)
            if (cached) {
                viewModel.rewardedCodeId = rewardedCodeId
                Log.d("AdPreload", "提现激励视频已存在可用预加载: codeId=$rewardedCodeId")
                return
            }

            // Negative timeout settings are clamped to zero. For example, a stored value of -5
            // becomes 0 seconds.
            val timeoutSec = maxOf(viewModel.appPreferences.getAdLoadTimeoutSeconds(), 0)
            // performPreload runs on the main thread, and this coroutine waits until it returns
            // its result.
            val success = withContext(Dispatchers.Main) {
                viewModel.performPreload(
                    adType = AdType.REWARDED,
                    codeId = rewardedCodeId,
                    timeoutSec = timeoutSec,
                    waitIfInProgress = true
                )
            }
            if (success) {
                viewModel.rewardedCodeId = rewardedCodeId
                Log.d("AdPreload", "提现激励视频预加载成功: codeId=$rewardedCodeId")
            } else {
                Log.d("AdPreload", "提现激励视频预加载失败: codeId=$rewardedCodeId")
            }
        } catch (e: Exception) {
            Log.d("AdPreload", "提现激励视频预加载异常: ${e.message}")
        } finally {
            // Runs after every return path and after exceptions, so the loading flag never stays
            // set once the job ends.
            viewModel.rewardedLoading = false
        }
    }
}
