/*
 * Settles a reward ad session by querying the backend reward and picking a flow type. Depending on
 * that type, it refreshes user info, records streak progress with a possible streak dialog, or
 * marks a plain reward and optionally shows it. When a dialog is not shown, the cached reward
 * overlay is opened instead. Whatever the outcome, the session is then removed from claim, chest
 * and watch-state tracking.
 */
package com.zq.zqbao.feature.fuli

import app.ads.RewardCache
import com.zq.zqbao.ad.AdRewardOverlayActivity

internal suspend fun FuliViewModel.settleRewardAd(
    adSessionId: String,
    pendingTask: PendingStreakRewardContext?,
    pendingReward: PendingRewardEffectContext?,
    immediateReward: Boolean
) {
    try {
        val response = repository.queryAdvReward(adSessionId)
        response.getOrNull()?.let { data ->
            val coinAmount = data.coinAmount
            val cashAmount = data.cashAmount
            // The backend flow type wins only when positive; otherwise the pending task's is used,
            // then the pending reward's, then 0. For example, backend 0 and pending task 5 gives
            // 5.
            val rewardFlowType = data.flowType?.takeIf { it > 0 }
                ?: pendingTask?.flowType
                ?: pendingReward?.flowType
                ?: 0
            val appContext = appContext
            reportEvent(
                10010,
                "adSessionId=$adSessionId,flowType=$rewardFlowType,coinAmount=$coinAmount,cashAmount=$cashAmount,showRewardDialog=$immediateReward"
            )

            // Flow type 107 and sessions that are still pending only refresh the user info.
            if (rewardFlowType == 107 || pendingSessions.containsKey(adSessionId)) {
                refreshUserInfo()
            } else if (FuliViewModel.isRewardVideoFlow(rewardFlowType)) {
                // The target falls back from backend to pending task to the grid size for the
                // flow, and is clamped to at least 1.
                val resolvedTarget = (
                    data.streakTarget
                        ?: pendingTask?.streakTarget
                        ?: FuliViewModel.gridSizeFor(rewardFlowType)
                    ).coerceAtLeast(1)
                val stepCompleted = data.streakCompleted
                    ?: pendingTask?.shouldCompleteThisRound
                    ?: false
                // Without a backend flag, the reward counts as issued when this round was to
                // complete and some coins came back.
                val rewardIssued = data.streakRewardIssued
                    ?: (pendingTask?.shouldCompleteThisRound == true && coinAmount > 0)
                val backendStreak = data.streakCount ?: 0
                // A zero or missing backend streak skips both recording and the task reload.
                if (backendStreak > 0) {
                    recordStreakProgress(rewardFlowType, resolvedTarget, backendStreak)
                    loadTasks()
                }
                // The dialog appears only when all three conditions hold; a false result means it
                // was not shown, so the overlay takes over.
                if (rewardIssued && stepCompleted && coinAmount > 0) {
                    val claimed = showStreakRewardDialog(
                        adSessionId, rewardFlowType, resolvedTarget, coinAmount, cashAmount, "http",
                        pendingTask?.rightTitle.orEmpty()
                    )
                    if (!claimed) {
                        AdRewardOverlayActivity.showCachedReward(appContext, adSessionId)
                    }
                }
            } else if (coinAmount > 0 || cashAmount > 0.0) {
                markDailyMinimumReward(appContext, rewardFlowType, adSessionId, "http")
                // When immediateReward is false, the reward is only marked and nothing is shown
                // here.
                if (immediateReward) {
                    val shown = showRewardAd(adSessionId, coinAmount, cashAmount, "http", true)
                    if (!shown) {
                        AdRewardOverlayActivity.showCachedReward(appContext, adSessionId)
                    }
                }
            }
        }
    } finally {
        // Runs even when the query throws or returns no data, so the session never stays tracked.
        activeClaims.remove(adSessionId)
        chestStates.remove(adSessionId)
        RewardCache.clearWatchState(adSessionId)
        // The scene id is cleared only while it still points at this session.
        if (currentSceneId == adSessionId) currentSceneId = null
    }
}
