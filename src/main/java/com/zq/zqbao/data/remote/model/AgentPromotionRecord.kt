/*
 * Describes one promoted user as Gson reads it from the annotated keys: identity, registration and
 * status text, a qualification flag, and two amounts.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor; only avatar may be
 * null, and absent keys leave strings empty and amounts at 0.0.
 */
data class AgentPromotionRecord(
        @SerializedName("userId") val userId: Int = 0,
        @SerializedName("displayName") val displayName: String = "",
        @SerializedName("userUid") val userUid: String = "",
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("registerDate") val registerDate: String = "",
        @SerializedName("memberLevelText") val memberLevelText: String = "",
        @SerializedName("statusText") val statusText: String = "",
        @SerializedName("isQualified") val isQualified: Boolean = false,
        @SerializedName("withdrawAmount") val withdrawAmount: Double = 0.0,
        @SerializedName("adIncomeAmount") val adIncomeAmount: Double = 0.0
)
