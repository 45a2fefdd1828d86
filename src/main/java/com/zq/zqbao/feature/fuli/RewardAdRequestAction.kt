/*
 * Issues one rewarded-ad request through the view model's adRequester. It forbids a fallback
 * placement key and derives the billing mode from the amount. The requester's result is returned
 * untyped, for the caller to interpret.
 */
package com.zq.zqbao.feature.fuli

import app.ads.AdType2
import support.ErrorReporter

internal class RewardAdRequestAction(
    private val viewModel: FuliViewModel,
    private val adPlacement: String,
    private val amount: Int,
    private val rewardSource: String
) {

    suspend operator fun invoke(): Any? {
        return viewModel.adRequester.requestAd(
            adType = AdType2.REWARDED,
            placementKey = adPlacement,
            allowFallbackPlacementKey = false,
            amount = amount,
            rewardSource = rewardSource,
            billingMode = ErrorReporter.billingModeOf(amount)
        )
    }
}
