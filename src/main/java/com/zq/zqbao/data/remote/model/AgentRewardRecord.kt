/*
 * Holds one reward entry parsed from JSON; the date stays a raw string and the amount a Double.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class AgentRewardRecord(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("date") val date: String = "",
    @SerializedName("amount") val amount: Double = 0.0
)
