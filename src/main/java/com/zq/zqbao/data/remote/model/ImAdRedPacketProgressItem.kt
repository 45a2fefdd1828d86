/*
 * Holds one ad red-packet progress record as read from JSON through Gson's SerializedName keys,
 * with a default for every field so an instance can be built empty.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The progressId default copies id only when id is passed to this constructor in Kotlin code,
 * while coinTypeKey and flowType fall back to fixed values when left out.
 */
data class ImAdRedPacketProgressItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("progressId") val progressId: Long = id,
    @SerializedName("conversationId") val conversationId: Long = 0,
    @SerializedName("messageId") val messageId: Long? = null,
    @SerializedName("messageConfigId") val messageConfigId: Long = 0,
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("roundNo") val roundNo: Int = 1,
    @SerializedName("adRedPacketType") val adRedPacketType: Int = 1,
    @SerializedName("adPlacementId") val adPlacementId: String = "",
    @SerializedName("rewardTotalAmount") val rewardTotalAmount: Double = 0.0,
    @SerializedName("rewardShareRatio") val rewardShareRatio: Double = 0.0,
    @SerializedName("accumulatedAmount") val accumulatedAmount: Double = 0.0,
    @SerializedName("paidAmount") val paidAmount: Double = 0.0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("coinTypeKey") val coinTypeKey: String = "im_ad_group_red_packet_reward",
    @SerializedName("flowType") val flowType: Int = 29
)
