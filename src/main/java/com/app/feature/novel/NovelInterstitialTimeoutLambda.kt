/*
 * Runs RewardAdCoroutine for a page with a 15-second limit and returns false on a timeout or a
 * non-Boolean result.
 */
package com.app.feature.novel

import android.app.Activity
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun novelInterstitialTimeoutLambda(
    page: Int,
    activity: Activity,
    viewModel: NovelViewModel,
    adSceneId: String
): Boolean {
    return withTimeoutOrNull(15000L) {
        RewardAdCoroutine(
            viewModel, adSceneId, activity, page
        ) as? Boolean
    } ?: false
}
