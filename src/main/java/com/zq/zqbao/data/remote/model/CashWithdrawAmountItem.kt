package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 提现金额选项（外层 amounts 与 paymentMethods[].options）。
 */
data class CashWithdrawAmountItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("sort") val sort: Int = 0,
    @SerializedName("isDefault") val isDefault: Boolean = false,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("type") val type: Int = 1,
    @SerializedName("dayMaxCount") val dayMaxCount: Int = 1
)
