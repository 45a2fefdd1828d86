package com.zq.zqbao.feature.eat

import android.app.Activity

/**
 * The reward popup's double: the context is sent first, the socket awaited, then the rewarded
 * video plays; once rewarded, the server's socket callback (or the HTTP fallback) settles the bonus.
 */
class EatMealDoubleAction(
    private val viewModel: EatViewModel,
    private val mealKey: String,
    private val activity: Activity
) {
    suspend fun run() {
        viewModel.checkMultiplierContext(mealKey)
        viewModel.awaitSocketReady()
        viewModel.playRewardedVideo(activity, "eat_multiplier", mealKey) {
            RewardLoadAction(viewModel, mealKey, 0).invoke()
        }
    }
}
