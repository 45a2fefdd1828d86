/*
 * Holds one immutable snapshot of the agent earnings screen, which starts out loading.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse
import com.zq.zqbao.data.remote.model.AgentRewardRecord

/**
 * By default the screen is on page 1 and tab index 0, with no records, a zero total and no error.
 */
data class AgentEarningsUiState(
    val isLoading: Boolean = true,
    val incomeStats: AgentIncomeStatsResponse? = null,
    val rewardRecords: List<AgentRewardRecord> = emptyList(),
    val totalReward: Int = 0,
    val rewardPage: Int = 1,
    val selectedTab: Int = 0,
    val isLoadingMore: Boolean = false,
    val errorMessage: String? = null,
)
