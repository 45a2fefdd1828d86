/*
 * Collects the user DAO's current-user flow with an AuthEventCollector; run suspends until that
 * flow completes.
 */
package com.zq.zqbao.feature.caipumine

import com.fendano.ysmfxs.feature.auth.AuthEventCollector

class ObserveUserLambda(private val viewModel: MineViewModel) {
    suspend fun run() {
        viewModel.userDao.observeCurrentUser()
            .collect(AuthEventCollector(viewModel, 4))
    }
}
