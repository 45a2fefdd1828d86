/*
 * After a 2-second pause, re-requests a rewarded video on the main dispatcher, but only if no
 * reward session is current or cached and AdManager still holds this load's session id and code id
 * for REWARDED.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun AdManager.rewardRetryDelay(
    currentFlowType: Int,
    adCount: Int,
    callback: AdCallback,
    rewardFlowContext: RewardLoadSession,
    currentCodeId: String,
    currentRetryAdPosition: String,
    currentRetryIsPreload: Boolean,
    ) {
    delay(2000)
    // The check runs under lock; any mismatch drops the retry without a request.
    val shouldRetry = synchronized(lock) {
        currentRewardSession == null &&
                cachedRewardSession == null &&
                sessionIds[AdType.REWARDED] == rewardFlowContext.sid &&
                codeIdByType[AdType.REWARDED] == rewardFlowContext.codeId
    }

    if (!shouldRetry) {
        rewardFlowContext.flowType ?: 0
        return@rewardRetryDelay
    }

    withContext(Dispatchers.Main.immediate) {
        rewardRetryRequest(
            currentFlowType,
            adCount,
            callback,
            rewardFlowContext,
            currentCodeId,
            currentRetryAdPosition,
            currentRetryIsPreload,
        )
    }
}
