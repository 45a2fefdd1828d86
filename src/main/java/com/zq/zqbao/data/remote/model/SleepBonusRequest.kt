/*
 * Carries a required recordId plus optional request, reward and ad identifiers, each defaulting to
 * null.
 */
package com.zq.zqbao.data.remote.model

data class SleepBonusRequest(
    val recordId: Long,
    val requestId: String? = null,
    val rewardPairId: String? = null,
    val adSessionId: String? = null,
    val adTransId: String? = null,
    val adWatchInfoId: Long? = null
)
