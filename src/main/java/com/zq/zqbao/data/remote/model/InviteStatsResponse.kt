/*
 * Gson-mapped invite statistics with total, today, qualified and unqualified counts, plus an
 * amount.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and a missing
 * upWithdrawAmount stays 12.0.
 */
data class InviteStatsResponse(
    @SerializedName("totalCount")
    val totalCount: Int = 0,
    @SerializedName("todayCount")
    val todayCount: Int = 0,
    @SerializedName("qualifiedCount")
    val qualifiedCount: Int = 0,
    @SerializedName("unqualifiedCount")
    val unqualifiedCount: Int = 0,
    @SerializedName("upWithdrawAmount")
    val upWithdrawAmount: Double = 12.0
)
