/*
 * Preloads the red bag rain interstitial. It asks for ad config, takes a placement id, waits on
 * the main thread for the load, and keeps the id in adCodeId only on success. isAdLoading is
 * cleared on every return path.
 */
package com.zq.zqbao.feature.fuli

import android.util.Log
import app.ads.AdType
import app.ads.AdType2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

/** 预加载红包雨插页广告。 */
internal suspend fun RedBagRainViewModel.preloadRedbagInterstitial() {
    updateState { it.copy(isAdLoading = true) }
    val placementData = advRequest.requestAd(
        AdType2.INTERSTITIAL,
        "redbag_interstitial",
        false,
        25,
        "redbag_rain",
        "redbag_rain_reward"
    )
    // The first placement's id is preferred; the scene's placementId is used when the list is
    // null, empty or has a null id.
    val placement = placementData?.placements?.firstOrNull()?.placementId ?: placementData?.scene?.placementId
    // A null or blank id ends the preload after tracking an event, without trying to load
    // anything.
    if (placement.isNullOrBlank()) {
        trackEvent(10050, "source=redbag_rain_interstitial_empty_code_id")
        updateState { it.copy(isAdLoading = false) }
        return
    }
    val loaded = withContext(Dispatchers.Main) {
        RewardCodeAwaiter(this@preloadRedbagInterstitial, placement).await()
    }
    // After a failed load adCodeId becomes null, and the interstitial entry is removed from
    // advHelper's ad info.
    adCodeId = if (loaded) placement else null
    updateState { it.copy(isAdLoading = false) }
    if (!loaded) {
        advHelper.adInfoByType.remove(AdType.INTERSTITIAL)
        trackEvent(10050, "source=redbag_rain_interstitial_load_fail,codeId=$placement")
        Log.w("RedBagRain", "红包雨插屏预加载失败: codeId=$placement")
    }
}
