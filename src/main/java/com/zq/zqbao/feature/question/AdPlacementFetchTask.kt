/*
 * Fetches reward ad placement data by delegating to requestRewardAd.
 */
package com.zq.zqbao.feature.question

import com.zq.zqbao.data.remote.model.AdPlacementData

internal suspend fun QuestionViewModel.fetchAdPlacementForReward(): AdPlacementData? {
    return requestRewardAd()
}
