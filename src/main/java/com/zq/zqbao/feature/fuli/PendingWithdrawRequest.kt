/*
 * Groups the amount, payment id, source, ad ticket and auth fields of one withdrawal request.
 */
package com.zq.zqbao.feature.fuli

data class PendingWithdrawRequest(
    val amount: Double,
    val payId: Int?,
    val source: WithdrawSource,
    val adTicket: String?,
    val rewardPairId: String?,
    val withdrawAdMode: Int,
    val wechatAuthMode: String?
)
