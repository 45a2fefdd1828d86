package com.zq.zqbao.feature.walker

import app.ads.AdType2
import app.util.ErrorReporter

class RequestRewardAd(private val viewModel: WalkerViewModel) {
    /**
     * The ad id 33 and scene match the show and claim flows.
     */
    suspend operator fun invoke() = viewModel.advRequestHelper.requestAd(
        AdType2.REWARDED,
        "walker_reward",
        adsId = 33,
        scene = "walker_reward",
        adsTag = ErrorReporter.adsTag(33),
    )
}
