/*
 * Feeds the DAO's current-user flow into AuthEventCollector; run suspends until collection ends.
 */
package com.zq.zqbao.feature.vip

import com.fendano.ysmfxs.feature.auth.AuthEventCollector

class CurrentUserCollector(private val viewModel: VipLevelViewModel) {
    suspend fun run() {
        viewModel.userDao.observeCurrentUser().collect(AuthEventCollector(viewModel, 8))
    }
}
