/*
 * Request body naming a walker bonus record, plus optional ad session and watch identifiers tied
 * to it.
 */
package com.zq.zqbao.data.remote.model

data class WalkerBonusRequest(
    val recordId: Long,
    val requestId: String? = null,
    val rewardPairId: String? = null,
    val adSessionId: String? = null,
    val adTransId: String? = null,
    val adWatchInfoId: Long? = null
)
