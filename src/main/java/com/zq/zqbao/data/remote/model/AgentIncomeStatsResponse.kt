/*
 * Groups the income statistics response into promotion and team income blocks, daily bill rows and
 * a hint line.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * An absent section falls back to an empty default AgentIncomeSection.
 */
data class AgentIncomeStatsResponse(
    @SerializedName("promotionIncome")
    val promotionIncome: AgentIncomeSection = AgentIncomeSection(),
    @SerializedName("teamIncome")
    val teamIncome: AgentIncomeSection = AgentIncomeSection(),
    @SerializedName("dailyBills")
    val dailyBills: List<AgentDailyBillItem> = emptyList(),
    @SerializedName("billHint")
    val billHint: String = ""
)
