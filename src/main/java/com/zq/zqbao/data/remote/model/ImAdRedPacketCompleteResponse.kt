package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** 领取红包完成响应 */
data class ImAdRedPacketCompleteResponse(
    @SerializedName("creditedAmount")
    val creditedAmount: Double = 0.0,
    @SerializedName("paid")
    val paid: Boolean = false,
    @SerializedName("paidAmount")
    val paidAmount: Double = 0.0,
    @SerializedName("gaveUp")
    val gaveUp: Boolean = false,
    @SerializedName("duplicate")
    val duplicate: Boolean = false,
    @SerializedName("progress")
    val progress: ImAdRedPacketProgressItem = ImAdRedPacketProgressItem(),
    @SerializedName("watchRecord")
    val watchRecord: ImAdRedPacketWatchRecordItem = ImAdRedPacketWatchRecordItem(),
    @SerializedName("message")
    val message: ImMessageItem = ImMessageItem()
)
