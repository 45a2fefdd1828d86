/*
 * Requests a rewarded ad from the view model's adRequester with fixed spin placement arguments and
 * returns whatever requestAd yields.
 */
package com.zq.zqbao.feature.fuli

import app.ads.AdType

class SpinWatchAdRewardAction(
    private val viewModel: FuliViewModel,
) {
    suspend operator fun invoke(): Any? = viewModel.adRequester.requestAd(
        AdType.REWARDED,
        "spin_watch_ad",
        false,
        107,
        "spin_watch_ad",
        "spin_ad_reward",
    )
}
