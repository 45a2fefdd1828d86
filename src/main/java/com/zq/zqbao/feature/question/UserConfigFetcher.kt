package com.zq.zqbao.feature.question

import app.support.AppLog

/** refresh user profile and local reward coin from backend. */
internal suspend fun QuestionViewModel.fetchUserConfig() {
    refreshRewardState()
    val result = repository.syncAppConfig()
    // On sync failure this returns early, skipping the second refresh and resetLoadingState.
    result.exceptionOrNull()?.let { throwable ->
        AppLog.e("fetchUserConfig 失败: ${throwable.message}")
        return
    }
    result.getOrThrow()
    var user = repository.getLocalUser()
    val localCoinReward = lastRewardAmount
    // A higher local balance wins: local 120 with synced 100 shows 120. Once the synced coin
    // reaches local, lastRewardAmount is cleared.
    if (user != null && localCoinReward != null && localCoinReward > user.coin) {
        AppLog.d("保留答题奖励后的本地金币余额: lastRewardAmount=$localCoinReward, configCoin=${user.coin}")
        user = user.copy(coin = localCoinReward)
    } else if (user != null && localCoinReward != null && user.coin >= localCoinReward) {
        lastRewardAmount = null
    }
    currentUserState.value = user
    refreshRewardState()
    resetLoadingState()
}
