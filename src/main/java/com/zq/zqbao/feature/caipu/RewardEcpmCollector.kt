/*
 * Passes rewarded eCPM values into the feed view model through a kind-2 collector.
 */
package com.zq.zqbao.feature.caipu

class RewardEcpmCollector(
    private val viewModel: CaipuFeedViewModel
) {
    suspend fun observe() {
        viewModel.appPreferences.rewardedEcpmState.collect(UserStateCollector(viewModel, 2))
    }
}
