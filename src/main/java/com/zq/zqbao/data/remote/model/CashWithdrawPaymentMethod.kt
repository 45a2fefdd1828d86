package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 提现方式及每种方式下的 options。
 */
data class CashWithdrawPaymentMethod(
    @SerializedName("type") val type: Int = 1,
    @SerializedName("name") val name: String = "",
    @SerializedName("sort") val sort: Int = 0,
    @SerializedName("isDefault") val isDefault: Boolean = false,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("options") val options: List<CashWithdrawAmountItem> = emptyList()
)
