/*
 * Reward result holding coinAmount and ecpm, both defaulting to 0.0.
 */
package com.zq.zqbao.data.remote.api

data class RewardResultResponse(
    val coinAmount: Double = 0.0,
    val ecpm: Double = 0.0
)
