/*
 * Holds a withdrawal amount, an integer type and an optional WeChat auth mode.
 */
package com.zq.zqbao.feature.agent

data class PendingAgentCashWithdrawRequest(
    val amount: Double,
    val type: Int,
    val wechatAuthMode: String?
)
