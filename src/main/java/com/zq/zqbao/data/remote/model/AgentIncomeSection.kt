/*
 * Describes one income block: a title, benefit text, total, today and yesterday amounts, and a
 * flag marking today's figure as estimated.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep their defaults of empty text, zero or false.
 */
data class AgentIncomeSection(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("currentBenefitText")
    val currentBenefitText: String = "",
    @SerializedName("totalIncome")
    val totalIncome: Double = 0.0,
    @SerializedName("todayIncome")
    val todayIncome: Double = 0.0,
    @SerializedName("yesterdayIncome")
    val yesterdayIncome: Double = 0.0,
    @SerializedName("estimatedToday")
    val estimatedToday: Boolean = false
)
