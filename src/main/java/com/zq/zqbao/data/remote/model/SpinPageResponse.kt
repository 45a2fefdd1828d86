package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 抽奖页数据，字段缺失时用默认值兜底。
 * 抽奖关键字段：
 * - prizeList
 * - remainingCount / canDraw
 * - watchVideoGainTimes
 */

data class SpinPageResponse(
    @SerializedName("dailyTimes")
    val dailyTimes: Int = 2,
    @SerializedName("totalTimes")
    val totalTimes: Int = dailyTimes,
    @SerializedName("wheelSlotCount")
    val wheelSlotCount: Int = 8,
    @SerializedName("watchVideoGainTimes")
    val watchVideoGainTimes: Int = 0,
    @SerializedName("adGainCount")
    val adGainCount: Int = 0,
    @SerializedName("usedCount")
    val usedCount: Int = 0,
    @SerializedName("remainingCount")
    val remainingCount: Int = 2,
    @SerializedName("canDraw")
    val canDraw: Boolean = true,
    @SerializedName("prizeList")
    val prizeList: List<SpinPrizeItem> = emptyList()
)
