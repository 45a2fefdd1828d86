package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 提现配置。
 */
data class CashWithdrawConfigResponse(
    @SerializedName("cashBalance") val cashBalance: Double = 0.0,
    @SerializedName("amounts") val amounts: List<CashWithdrawAmountItem> = emptyList(),
    @SerializedName("paymentMethods") val paymentMethods: List<CashWithdrawPaymentMethod> = emptyList(),
    @SerializedName("defaultAmount") val defaultAmount: Double = 0.0,
    @SerializedName("defaultPaymentType") val defaultPaymentType: Int = 0,
    @SerializedName("minAmount") val minAmount: Double = 30.0,
    @SerializedName("tip") val tip: String = ""
)
