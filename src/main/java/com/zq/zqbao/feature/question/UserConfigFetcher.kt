package com.zq.zqbao.feature.question

import com.zq.zqbao.util.LogUtils

/** refresh user profile and local reward coin from backend. */
internal suspend fun QuestionViewModel.fetchUserConfig() {
    refreshRewardState()
    val result = repository.syncAppConfig()
    // On sync failure this returns early, skipping the second refresh and resetLoadingState.
    result.exceptionOrNull()?.let { throwable ->
        LogUtils.e("fetchUserConfig 失败: ${throwable.message}")
        return
    }
    result.getOrThrow()
    var user = repository.getLocalUser()
    val localCoinReward = localRewardCoin
    // A higher local balance wins: local 120 with synced 100 shows 120. Once the synced coin
    // reaches local, localRewardCoin is cleared.
    if (user != null && localCoinReward != null && localCoinReward > user.coin) {
        LogUtils.d("保留答题奖励后的本地金币余额: localRewardCoin=$localCoinReward, configCoin=${user.coin}")
        user = user.copy(coin = localCoinReward)
    } else if (user != null && localCoinReward != null && user.coin >= localCoinReward) {
        localRewardCoin = null
    }
    currentUserState.value = user
    refreshRewardState()
    resetLoadingState()
}
