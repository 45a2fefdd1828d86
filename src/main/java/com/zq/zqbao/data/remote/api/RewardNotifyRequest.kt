/*
 * Reward notification payload; transId is required, and every other field defaults to null.
 */
package com.zq.zqbao.data.remote.api

data class RewardNotifyRequest(
    val transId: String,
    val adType: String? = null,
    val adSessionId: String? = null,
    val rewardPairId: String? = null,
    val rewardTaskKey: String? = null,
    val flowType: Int? = null
)
