/*
 * Withdrawal request body: amount as Double and an integer type code.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AgentCashWithdrawRequest(
    @SerializedName("amount") val amount: Double,
    @SerializedName("type") val type: Int
)
