/*
 * Invitation screen state with the fetched response, error text, selected tab, two page counters
 * and separate loading flags.
 */
package com.zq.zqbao.feature.agent

import com.zq.zqbao.data.remote.model.AgentInvitationResponse

data class AgentInvitationUiState(
    val isLoading: Boolean,
    val data: AgentInvitationResponse?,
    val errorMessage: String?,
    val selectedTab: Int,
    val promotionPage: Int,
    val rewardPage: Int,
    val isLoadingMore: Boolean,
)
