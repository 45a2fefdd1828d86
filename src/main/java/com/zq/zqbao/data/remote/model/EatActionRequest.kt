/*
 * Pairs a meal key with an action; the ad and reward identifiers are optional and default to null.
 */
package com.zq.zqbao.data.remote.model

data class EatActionRequest(
    val mealKey: String,
    val action: String,
    val requestId: String? = null,
    val adSessionId: String? = null,
    val adTransId: String? = null,
    val rewardPairId: String? = null,
    val adWatchInfoId: Long? = null
)
