/*
 * Builds a fresh earnings state from two concurrent requests, one of them the first invite page of
 * 20.
 */
package com.zq.zqbao.feature.agent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** 并行加载收益统计与邀请数据；两者都成功才写入数据，否则写入错误信息 */
internal suspend fun AgentWalletViewModel2.loadAgentInvitationSuspend(scope: CoroutineScope) {
    // A brand-new state resets every field, including selectedTab and any earlier records, to its
    // defaults.
    mutableUiState.value = AgentEarningsUiState(isLoading = true)
    val statsDeferred = scope.async { repository.fetchIncomeStats() }
    val listDeferred = scope.async { repository.fetchInviteDetails(1, pageSize = 20) }
    val statsResult = statsDeferred.await()
    val invitationResult = listDeferred.await()
    // Even when both succeed, a null invitation falls back to no rewards, total 0 and page 1.
    if (statsResult.isSuccess && invitationResult.isSuccess) {
        val invitation = invitationResult.getOrNull()
        val stats = statsResult.getOrNull()
        val loadedRewards = invitation?.rewardRecords.orEmpty()
        mutableUiState.value = AgentEarningsUiState(
            isLoading = false,
            incomeStats = stats,
            rewardRecords = loadedRewards,
            totalReward = invitation?.totalReward ?: 0,
            rewardPage = invitation?.page ?: 1,
        )
        return
    }
    // Prefers the stats failure: if both fail, the stats message wins, and a null message falls
    // through to the next source.
    val err = statsResult.exceptionOrNull()?.message
        ?: invitationResult.exceptionOrNull()?.message
        ?: "加载失败"
    mutableUiState.value = AgentEarningsUiState(isLoading = false, errorMessage = err)
}
