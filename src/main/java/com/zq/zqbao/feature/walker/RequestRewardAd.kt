/*
 * Requests a rewarded ad for the "walker_reward" position with flow type 33 and returns the
 * request result.
 */
package com.zq.zqbao.feature.walker

import app.ads.AdType2

class RequestRewardAd(private val viewModel: WalkerViewModel) {
    suspend operator fun invoke() = viewModel.advRequest.requestAd(
        AdType2.REWARDED,
        "walker_reward",
        flowType = 33,
        adPosition = "walker_reward",
    )
}
