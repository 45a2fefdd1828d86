/*
 * Step-walking settings: the daily coin and step limits, the step-to-coin rate, and the exchange
 * rules and texts.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The two limits and the rate default to 0 when absent, but the exchange and source fields stay
 * null, so any fallback for them is up to the caller.
 */
data class WalkerSettingData(
    @SerializedName("dailyCoinLimit") val dailyCoinLimit: Double = 0.0,
    @SerializedName("dailyStepLimit") val dailyStepLimit: Long = 0L,
    @SerializedName("stepCoinRate") val stepCoinRate: Double = 0.0,
    @SerializedName("minExchangeSteps") val minExchangeSteps: Long? = null,
    @SerializedName("exchangeStartHour") val exchangeStartHour: Int? = null,
    @SerializedName("exchangeStartMinute") val exchangeStartMinute: Int? = null,
    @SerializedName("exchangedText") val exchangedText: String? = null,
    @SerializedName("notExchangeableText") val notExchangeableText: String? = null,
    @SerializedName("stepAcquireType") val stepAcquireType: String? = null,
)
