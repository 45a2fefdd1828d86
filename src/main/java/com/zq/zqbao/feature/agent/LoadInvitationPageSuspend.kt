/*
 * Loads one invite page and merges its reward records into the state, keeping the loading-more
 * flag and error message in step.
 */
package com.zq.zqbao.feature.agent

/** 拉取邀请分页并合并奖励列表 */
internal suspend fun AgentWalletViewModel2.loadInvitationPageSuspend(
    page: Int,
    initialState: AgentEarningsUiState,
) {
    // Starts from the caller's snapshot and clears any earlier error while the request runs.
    mutableUiState.value = initialState.copy(
        isLoadingMore = true,
        errorMessage = null,
    )
    val result = repository.fetchInviteDetails(page, pageSize = 20)
    result.onSuccess { invitationResponse ->
        val stateNow = mutableUiState.value
        // Rewards are appended to initialState's list, not the current one; for example, 20 held
        // plus 20 returned gives 40.
        mutableUiState.value = stateNow.copy(
            rewardRecords = initialState.rewardRecords + invitationResponse.rewardRecords,
            totalReward = invitationResponse.totalReward,
            rewardPage = invitationResponse.page,
            isLoadingMore = false,
        )
    }
    // On failure the existing records stay; only the flag and message change.
    result.onFailure { throwable ->
        mutableUiState.value = mutableUiState.value.copy(
            isLoadingMore = false,
            errorMessage = throwable.message,
        )
    }
}
