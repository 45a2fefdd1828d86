package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class WalkerSettingData(
    @SerializedName("dailyCoinLimit") val dailyCoinLimit: Int = 0,
    @SerializedName("dailyStepLimit") val dailyStepLimit: Int = 0,
    @SerializedName("stepCoinRate") val stepCoinRate: Double = 0.0,
    @SerializedName("minExchangeSteps") val minExchangeSteps: Int = 0,
    @SerializedName("exchangeStartHour") val exchangeStartHour: Int = 0,
    @SerializedName("exchangeStartMinute") val exchangeStartMinute: Int = 0,
    @SerializedName("exchangedText") val exchangedText: String = "",
    @SerializedName("notExchangeableText") val notExchangeableText: String = "",
    @SerializedName("stepAcquireType") val stepAcquireType: String = "",
)
