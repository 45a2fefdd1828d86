/*
 * Passes each current-user emission into the feed view model through a kind-0 collector.
 */
package com.zq.zqbao.feature.caipu

class CurrentUserObserver(
    private val viewModel: CaipuFeedViewModel
) {
    suspend fun observe() {
        viewModel.userDao.observeCurrentUser().collect(UserStateCollector(viewModel, 0))
    }
}
