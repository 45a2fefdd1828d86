package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 刷视频奖励结果。
 */
data class CaipuVideoSwipeRewardResponse(
    @SerializedName("rewarded") val rewarded: Boolean = false,
    @SerializedName("duplicate") val duplicate: Boolean = false,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("coinAmount") val coinAmount: Double = 0.0,
    @SerializedName("coinBalance") val coinBalance: Double = 0.0,
    @SerializedName("dailyRewardCount") val dailyRewardCount: Int = 0,
    @SerializedName("dailyRewardLimit") val dailyRewardLimit: Int = 0
)
