/*
 * After one second, refreshes the reward overlay for the pending record, tagging the reason.
 */
package com.zq.zqbao.feature.walker

import kotlinx.coroutines.delay

class WebSocketTimeoutFallback(
    private val reason: String,
    private val recordId: Long,
    private val viewModel: WalkerViewModel,
) {
    suspend operator fun invoke() {
        delay(1_000)
        val seqId = viewModel.pendingRewardRecordId ?: return
        // A running refresh job makes this fallback a no-op.
        if (viewModel.rewardRefreshJob?.isActive == true) return
        viewModel.refreshRewardOverlay(seqId, "websocket_timeout_$reason")
    }
}
