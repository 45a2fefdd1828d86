/*
 * Describes one feed-ad reward record; the coin type, flow type and status have fixed defaults
 * used when the JSON omits them.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImFeedAdRewardItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("rewardId") val rewardId: Long = id,
    @SerializedName("messageId") val messageId: Long = 0,
    @SerializedName("conversationId") val conversationId: Long = 0,
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("rewardAmount") val rewardAmount: Double = 0.0,
    @SerializedName("coinTypeKey") val coinTypeKey: String = "im_feed_ad_reward",
    @SerializedName("flowType") val flowType: Int = 28,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("claimedAt") val claimedAt: String? = null
)
