package com.zq.zqbao.data.remote.api

import com.google.gson.annotations.SerializedName

/**
 * 广告定价信息数据
 */
data class AdvPriceData(
    val coinAmount: Double = 0.0,
    val cashAmount: Double = 0.0,
    /**
     * 流程类型
     */
    @SerializedName("flowType")
    val flowType: Int? = null,
    /**
     * 连续观看目标次数
     */
    @SerializedName("streakTarget")
    val streakTarget: Int? = null,
    /**
     * 当前广告会话是否已满足连续观看条件
     */
    @SerializedName("streakCompleted")
    val streakCompleted: Boolean? = null,
    /**
     * 是否已经发放过连续观看奖励
     */
    @SerializedName("streakRewardIssued")
    val streakRewardIssued: Boolean? = null,
    /**
     * 广告会话ID
     */
    @SerializedName("adSessionId")
    val adSessionId: String? = null,
    /**
     * 连续观看次数
     */
    @SerializedName("streakCount")
    val streakCount: Int? = null
)
