/*
 * One day's bill row: date string, record count and amount, each defaulting to empty or zero.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AgentDailyBillItem(
    @SerializedName("date") val date: String = "",
    @SerializedName("recordCount") val recordCount: Int = 0,
    @SerializedName("amount") val amount: Double = 0.0
)
