package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 提现请求体。
 * account: 选填
 * payId: 支付账户id
 * optionId: 提现选项id
 * adTicket: 广告票据
 */
data class CoinWithdrawRequest(
    @SerializedName("amount") val amount: Double,
    @SerializedName("account") val account: String? = null,
    @SerializedName("payId") val payId: Int? = null,
    @SerializedName("optionId") val optionId: Int? = null,
    @SerializedName("adTicket") val adTicket: String? = null,
    @SerializedName("rewardPairId") val rewardPairId: String? = null,
    /** 看广计划模式。 */
    @SerializedName("withdrawAdMode") val withdrawAdMode: Int? = null,
)
