/*
 * Holds the wallet withdrawal payload as Gson parses it: the amount options, the withdrawable
 * balance and four integer pay-method flags.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and absent
 * JSON keys keep these values.
 */
data class AgentWalletWithdrawInfo(
    @SerializedName("list") val list: List<AgentWalletWithdrawOption> = emptyList(),
    @SerializedName("withdrawableAmount") val withdrawableAmount: Double = 0.0,

    @SerializedName("isAlipay") val isAlipay: Int = 0,
    @SerializedName("isWxpay") val isWxpay: Int = 0,
    @SerializedName("defaultPay") val defaultPay: Int = 0,
    @SerializedName("closePay") val closePay: Int = 0,
)
