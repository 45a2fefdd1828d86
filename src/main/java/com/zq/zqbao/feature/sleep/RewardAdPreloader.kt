/*
 * Requests a rewarded ad placement for the sleep reward scene with flow type 34; the result may be
 * null.
 */
package com.zq.zqbao.feature.sleep

import app.ads.AdType
import com.zq.zqbao.data.remote.model.AdPlacementData

internal suspend fun SleepCoinViewModel.rewardAdPreloader(): AdPlacementData? = advRequest.requestAd(
    adType = AdType.REWARDED,
    sceneId = "sleep_reward",
    flowType = 34,
    adPosition = "sleep_reward",
)
