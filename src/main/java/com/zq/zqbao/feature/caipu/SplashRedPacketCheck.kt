/*
 * Works out the fk flag from a splash ad request and caches it, falling back to cached values when
 * no ad comes back. The result drives two UI states: ready when any fk was found, review mode when
 * it equals 1.
 */
package com.zq.zqbao.feature.caipu

import app.ads.AdType2
import app.support.AppLog
import config.DeviceConstants
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

internal suspend fun CaipuFeedViewModel.checkSplashRedPacket() {
    val prefs = appPreferences
    val cachedFk = prefs.getActivateId()
    // runBlocking holds the calling thread inside this suspend function until the read finishes.
    val cachedUpdatedAt = runBlocking(EmptyCoroutineContext) { prefs.getFkUpdatedAt() }
    AppLog.d("Home", "菜谱首页红包自动弹出前 fk 前置检查开始: reason=init, cachedFk=$cachedFk, cachedUpdatedAt=$cachedUpdatedAt")
    val ad = advRequest.requestAd(
        adType = AdType2.SPLASH,
        sceneId = "home_splash",
        saveConfig = true,
        flowType = 1,
        adPosition = "home_splash",
        placementName = "ad_reward",
    )
    var resolvedFk = ad?.let { item ->
        val version = DeviceConstants.primary
        val rawFk = item.fk
        // Server values 0 and 1 are kept; any other value becomes 1 only if some placement's
        // appVersion equals DeviceConstants.primary, e.g. fk=2 with a matching placement gives 1.
        val fk = if (rawFk == 0 || rawFk == 1) {
            rawFk
        } else {
            val hit = item.placements?.any { it.appVersion == version } == true
            if (hit) 1 else 0
        }
        prefs.updateFkCache(
            fk = fk,
            source = "caipu/auto-redbag/home_splash",
            role = item.effectiveRole,
        )
        fk
    }
    if (ad != null) {
        updatePlacement(ad, "home_splash")
    }
    val latestFk = prefs.getActivateId()
    val latestUpdatedAt = runBlocking(EmptyCoroutineContext) { prefs.getFkUpdatedAt() }
    // The server result wins, then the freshly read cache, then the cache read before the request;
    // null from all three leaves review mode not ready.
    resolvedFk = resolvedFk ?: resolveCachedFk(latestFk, latestUpdatedAt) ?: resolveCachedFk(cachedFk, cachedUpdatedAt)
    val reviewModeReady = resolvedFk != null
    val isReviewMode = resolvedFk == 1
    reviewModeState.value = isReviewMode
    reviewModeReadyState.value = reviewModeReady
    skipTimedInterstitial("review-mode-resolved")
    AppLog.d(
        "Home",
        "菜谱首页红包自动弹出前 fk 前置检查结束: reason=init, cachedFk=$cachedFk, cachedUpdatedAt=$cachedUpdatedAt, latestFk=$latestFk, latestUpdatedAt=$latestUpdatedAt, serverFk=${ad?.fk}, resolvedFk=$resolvedFk, tokenRole=${ad?.tokenRole}, effectiveRole=${ad?.effectiveRole}, fkSource=${ad?.fkSource.orEmpty()}, isReviewMode=$isReviewMode, reviewModeReady=$reviewModeReady",
    )
}
