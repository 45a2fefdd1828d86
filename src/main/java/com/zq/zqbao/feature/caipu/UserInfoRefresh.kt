/*
 * Fetches user settings, then resyncs ad parameters and the review-mode setting whether the fetch
 * succeeds or fails; only success also skips the timed interstitial.
 */
package com.zq.zqbao.feature.caipu

import app.support.AppLog

internal suspend fun CaipuFeedViewModel.refreshUserInfoAndCoin() {
    userRepository.fetchSettings()
        .onSuccess {
            syncAdParams("user/config-success")
            syncReviewModeSetting("user/config-success")
            skipTimedInterstitial("user/config-success")
        }
        .onFailure { throwable ->
            syncAdParams("user/config-failure")
            syncReviewModeSetting("user/config-failure")
            AppLog.d("Home", "refreshUserInfoAndCoin failed: ${throwable.message}")
        }
}
