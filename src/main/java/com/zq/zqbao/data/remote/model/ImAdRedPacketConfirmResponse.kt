package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** 确认广告红包领取结果 */
data class ImAdRedPacketConfirmResponse(
    @SerializedName("adRequestId")
    val adRequestId: String = "",
    @SerializedName("adRedPacketType")
    val adRedPacketType: Int = 1,
    @SerializedName("adPlacementId")
    val adPlacementId: String = "",
    @SerializedName("progress")
    val progress: ImAdRedPacketProgressItem = ImAdRedPacketProgressItem(),
    @SerializedName("watchRecord")
    val watchRecord: ImAdRedPacketWatchRecordItem = ImAdRedPacketWatchRecordItem(),
    @SerializedName("giveUpDelaySeconds")
    val giveUpDelaySeconds: Int = 3,
    @SerializedName("message")
    val message: ImMessageItem = ImMessageItem()
)
