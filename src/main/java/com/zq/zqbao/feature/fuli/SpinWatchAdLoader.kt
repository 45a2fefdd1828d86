/*
 * Runs the free-spin flow that awards a spin for watching a rewarded video. It sets the loading
 * flag, builds a unique request key and registers it as the rewarded ad's info. Loading is then
 * handed to the ad config store for scene 107. Only a load that reports true, followed by
 * requestTaskAdOutcome returning true, leads to onReward. onReward reports the watch to the server
 * and refreshes the spin page counts. The finally block clears both flags and the ad info, and
 * shows a toast when an error message is left.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import app.ads.AdType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 免费抽奖：看视频获得抽奖卡，实时加载并播放激励视频。
 */
internal class SpinWatchAdLoader(
    private val viewModel: FuliViewModel,
    private val activity: Activity,
) {

    suspend fun run() {
        val isLoadingFlow = viewModel.isLoadingState
        val isSpinningFlow = viewModel.isLoadingState2
        val adManager = viewModel.adManager

        isLoadingFlow.value = true
        val requestId = UUID.randomUUID().toString()
        // A UUID has 36 characters and 32 once the dashes are removed. With the 14-character
        // prefix the key is 46 long, so take(64) keeps all of it.
        val adRequestKey = ("spin_watch_ad_${requestId.replace("-", "")}").take(64)
        // 奖励发放失败时的提示信息，结束后非空则提示用户
        var adError = ""
        try {
            // 107 is the same scene id passed as sceneIdAdConfig below.
            viewModel.adGate.setCaipuDrawAdInterval(107)
            adManager.setAdInfo(
                adType = AdType.REWARDED,
                name = adRequestKey,
                position = "spin_watch_ad",
            )
            // The ad chain loads the rewarded video; the reward is asked for only once it was
            // shown and watched to its reward.
            val onReward: suspend () -> Unit = {
                    val resp = viewModel.fuliRepository.reportSpinWatchAd(adRequestKey)
                    if (resp?.success == true) {
                        // A success clears any earlier message, so no toast is shown.
                        adError = ""

                        // The spin page takes the counts the server answered.
                        viewModel.updateSpinPage(
                            resp.dailyTimes, resp.totalTimes, resp.canDraw,
                            resp.adGainCount, resp.usedCount, resp.remainingCount
                        )
                    } else {
                        // On a failed or null response, this keeps the message (or a default text)
                        // for the toast.
                        adError = resp?.message?.ifBlank { null } ?: "广告奖励发放失败"
                    }
            }
            // callback supplies the placement request. A loaded value of null or false skips
            // onReward and leaves adError empty, so no toast follows.
            viewModel.adConfigStore.loadRewardedOrFallback(
                activity = activity,
                sceneIdAdConfig = 107,
                sceneName = "spin_watch_ad",
                sceneParam = adRequestKey,
                callback = { viewModel.adRequester.requestAd(AdType.REWARDED, "spin_watch_ad") },
                noAdAction = { loaded ->
                    if (loaded == true && viewModel.requestTaskAdOutcome(activity, adRequestKey)) onReward()
                },
            )
        } finally {
            isLoadingFlow.value = false
            // The entry registered by setAdInfo above is dropped whether the flow succeeded or
            // threw.
            adManager.adInfoByType.remove(AdType.REWARDED)

            if (adError.isNotBlank()) {
                // The toast runs in a new coroutine on viewModelScope, so the finally block does
                // not wait for it.
                viewModel.viewModelScope.launch {
                    viewModel.showToast(adError)
                }
            }

            // The second state flag is cleared last, after the toast has been launched.
            isSpinningFlow.value = false
        }
    }
}
