package com.app.feature.novel

import app.ads.AdType2
import android.app.Activity
import common.flowTypeLabel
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
    val adRequester = viewModel.adRequester
    // The fallback scene is requested only when the first request returns null.
    val adData = adRequester.requestAd(
        AdType2.REWARDED,
        scene,
        true,
        flowType,
        scene,
        flowTypeLabel(flowType)
    ) ?: adRequester.requestAd(
        AdType2.REWARDED,
        fallbackScene,
        true,
        flowType,
        fallbackScene,
        flowTypeLabel(flowType)
    )
    // The first placement's id wins over the scene's; whitespace is trimmed and null becomes
    // empty.
    val codeId = adData?.let { data ->
        data.placements?.firstOrNull()?.placementId ?: data.scene?.placementId
    }?.trim().orEmpty()
    if (codeId.isBlank()) {
        viewModel.showToast("暂无可用激励广告")
        return
    }
    // The ad launch runs on the main dispatcher.
    withContext(Dispatchers.Main) { LaunchAdCoroutine(viewModel, codeId, activity, source) }
}
