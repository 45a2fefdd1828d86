/*
 * Shows a rewarded video ad for a scene and then refreshes chest status. First it asks the view
 * model's ad requester for the scene's ad config, retries with a fallback scene, and extracts a
 * placement id. If no id comes back, it shows a toast and stops. Otherwise it loads the video on
 * the main dispatcher, shows it once loading succeeds, and queries chest status for the source
 * when the ad is dismissed.
 */
package com.app.feature.novel

import app.ads.AdType2
import android.app.Activity
import app.ads.AdCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RewardAdLoader(
    viewModel: NovelViewModel,
    scene: String,
    flowType: Int,
    fallbackScene: String,
    source: String,
    activity: Activity
) {
    val adRequester = viewModel.advRequest
    // The fallback request runs only when the first one returns null. Data that comes back without
    // a placement id does not trigger it.
    val adData = adRequester.requestAd(
        AdType2.REWARDED,
        scene,
        true,
        flowType,
        scene,
        scene
    ) ?: adRequester.requestAd(
        AdType2.REWARDED,
        fallbackScene,
        true,
        flowType,
        fallbackScene,
        fallbackScene
    )
    // Prefers the first placement's id, then the scene's id; a missing id becomes an empty string.
    val codeId = adData?.let { data ->
        data.placements?.firstOrNull()?.placementId ?: data.scene?.placementId
    }?.trim().orEmpty()
    if (codeId.isBlank()) {
        viewModel.showToast("暂无可用激励广告")
        return
    }
    val manager = viewModel.advHelper
    withContext(Dispatchers.Main) {
        manager.loadRewardVideo(codeId, flowType, object : AdCallback {
            override fun onSuccess() {
                // The dismiss callback cannot suspend, so the status query is launched in the view
                // model's scope.
                manager.showRewardedAd(activity, onDismiss = {
                    viewModel.viewModelScope.launch { viewModel.chestStatusQuery(source) }
                })
            }

            override fun onFail(code: Int, message: String) {
                viewModel.showToast("暂无可用激励广告")
            }
        })
    }
}
