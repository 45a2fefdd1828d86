package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 抽奖结果。
 * 即使部分字段后端暂时不返回，Gson 也会自动走默认值。
 */

data class SpinDrawResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("drawn")
    val drawn: Boolean = false,
    @SerializedName("isWin")
    val isWin: Boolean = false,
    @SerializedName("prizeId")
    val prizeId: Int? = null,
    @SerializedName("prizeIndex")
    val prizeIndex: Int? = null,
    @SerializedName("rewardType")
    val rewardType: Int? = null,
    @SerializedName("rewardTypeText")
    val rewardTypeText: String = "",
    @SerializedName("rewardAmount")
    val rewardAmount: Double = 0.0,
    @SerializedName("dailyTimes")
    val dailyTimes: Int = 0,
    @SerializedName("totalTimes")
    val totalTimes: Int = 0,
    @SerializedName("adGainCount")
    val adGainCount: Int = 0,
    @SerializedName("usedCount")
    val usedCount: Int = 0,
    @SerializedName("remainingCount")
    val remainingCount: Int = 0,
    @SerializedName("message")
    val message: String = ""
)
