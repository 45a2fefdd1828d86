/*
 * Bundles an ad ticket, a reward pair id and a withdraw ad mode.
 */
package com.zq.zqbao.feature.fuli

data class WithdrawAdProof(
    val adTicket: String?,
    val rewardPairId: String?,
    val withdrawAdMode: Int
)
