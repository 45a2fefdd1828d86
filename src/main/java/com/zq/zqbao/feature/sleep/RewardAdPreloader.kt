package com.zq.zqbao.feature.sleep

import ads.AdType
import com.zq.zqbao.data.remote.model.AdPlacementData
import util.ErrorReporter

/**
 * Requests with place 34 and scene "sleep_reward", the same values the reward flow uses.
 */
internal suspend fun SleepCoinViewModel.rewardAdPreloader(): AdPlacementData? = advRequest.requestAd(
    adType = AdType.REWARDED,
    adKey = "sleep_reward",
    place = 34,
    sceneId = "sleep_reward",
    placeName = ErrorReporter.placeName(34),
)
