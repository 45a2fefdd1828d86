/*
 * Gson models for an agent's daily income reply: a summary, two record lists and two string
 * fields. Every property has a default, so keys missing from the JSON keep their defaults.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * deposit and incomeLimit arrive as strings, not numbers; rewardRecords and records share one
 * record type.
 */
data class AgentDailyIncomeResponse(
    @SerializedName("summary") val summary: AgentDailyIncomeSummary = AgentDailyIncomeSummary(),
    @SerializedName("rewardRecords") val rewardRecords: List<AgentDailyIncomeRecord> = emptyList(),
    @SerializedName("records") val records: List<AgentDailyIncomeRecord> = emptyList(),
    @SerializedName("deposit") val deposit: String = "",
    @SerializedName("incomeLimit") val incomeLimit: String = "",
)

/**
 * Income amounts are Doubles defaulting to 0.0, and date stays a raw string.
 */
data class AgentDailyIncomeSummary(
    @SerializedName("date") val date: String = "",
    @SerializedName("popularizeReward") val popularizeReward: Double = 0.0,
    @SerializedName("teamReward") val teamReward: Double = 0.0,
    @SerializedName("totalIncome") val totalIncome: Double = 0.0,
)

data class AgentDailyIncomeRecord(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("date") val date: String = "",
    @SerializedName("amount") val amount: Double = 0.0,
)
