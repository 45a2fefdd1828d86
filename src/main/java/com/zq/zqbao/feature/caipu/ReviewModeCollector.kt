/*
 * Passes review-mode flag values into the feed view model through a kind-1 collector.
 */
package com.zq.zqbao.feature.caipu

class ReviewModeCollector(
    private val viewModel: CaipuFeedViewModel
) {
    suspend fun observe() {
        viewModel.appPreferences.reviewModeState.collect(UserStateCollector(viewModel, 1))
    }
}
