/*
 * Models the JSON body of a coin withdrawal response, which Gson maps through SerializedName keys
 * identical to the property names.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * recordId and amount default to zero and type to 1, and every nullable field defaults to null, so
 * Kotlin callers constructing one can leave out any field.
 */
data class CoinWithdrawResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("recordId") val recordId: Int = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("requestAmount") val requestAmount: Double? = null,
    @SerializedName("vipRate") val vipRate: Double? = null,
    @SerializedName("type") val type: Int = 1,
    @SerializedName("payId") val payId: Int? = null,
    @SerializedName("optionId") val optionId: Int? = null,
    @SerializedName("needAlipayAuth") val needAlipayAuth: Boolean? = null,
    @SerializedName("authInfo") val authInfo: String? = null,
    @SerializedName("needWechatAuth") val needWechatAuth: Boolean? = null,
    @SerializedName("wechatAuthMode") val wechatAuthMode: String? = null,
    @SerializedName("wechatConfirmQuery") val wechatConfirmQuery: String? = null
)
