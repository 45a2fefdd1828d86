/*
 * Suspends while collecting viewModel.messageFlow into an AuthEventCollector built from
 * rewardQueue and 5.
 */
package com.zq.zqbao.feature.fuli

import com.fendano.ysmfxs.feature.auth.AuthEventCollector

internal suspend fun FuliSpinCollectJob(
    viewModel: FuliViewModel,
    rewardQueue: RewardQueueManager,
) {
    viewModel.messageFlow.collect(AuthEventCollector(rewardQueue, 5))
}
