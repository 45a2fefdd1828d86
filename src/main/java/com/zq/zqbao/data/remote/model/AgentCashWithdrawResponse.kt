/*
 * Gson-mapped reply to a withdraw request; every field has a default, so Kotlin adds a no-arg
 * constructor and a missing key keeps its default, such as type 1 and withdrawType 2.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Auth flags are nullable, so an absent flag stays null, not false.
 */
data class AgentCashWithdrawResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: String = "",
    @SerializedName("recordId") val recordId: Long = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("requestAmount") val requestAmount: Double = 0.0,
    @SerializedName("type") val type: Int = 1,
    @SerializedName("withdrawType") val withdrawType: Int = 2,
    @SerializedName("needAlipayAuth") val needAlipayAuth: Boolean? = null,
    @SerializedName("authInfo") val authInfo: String? = null,
    @SerializedName("needWechatAuth") val needWechatAuth: Boolean? = null,
    @SerializedName("wechatAuthMode") val wechatAuthMode: String? = null,
    @SerializedName("wechatConfirmQuery") val wechatConfirmQuery: String? = null
)
