/*
 * Forwards each current user emitted by the DAO to the collector.
 */
package com.zq.zqbao.feature.fuli

class ObserveCurrentUserJob(
    private val viewModel: FuliViewModel
) {
    suspend fun run() {
        viewModel.userDao.observeCurrentUser().collect(CurrentUserCollector(viewModel, 3))
    }
}
