package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 红包广告 watch 请求体。
 *
 * 说明：
 * - 必须携带本次广告请求 ID。
 */
data class AdRedPacketWatchRequest(
    @SerializedName("adRequestId")
    val adRequestId: String,

    /**
     * 广告收益金额。
     */
    @SerializedName("adValueAmount")
    val adValueAmount: Double? = null,

    @SerializedName("adPlacementId")
    val adPlacementId: String? = null,

    @SerializedName("adSessionId")
    val adSessionId: String? = null,

    @SerializedName("giveUp")
    val giveUp: Boolean? = null
)
