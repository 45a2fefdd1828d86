/*
 * Describes one red packet as exchanged with the remote API, with each property mapped to its JSON
 * key through Gson's SerializedName annotation. Every property has a default, so Kotlin also
 * generates a no-argument constructor and a blank item can be built with no arguments.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * redPacketId defaults to id, so ImRedPacketItem(id = 5) has redPacketId 5 unless another value is
 * passed. claimedAmount and claimedCount start at zero, alongside totalAmount and totalCount.
 */
data class ImRedPacketItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("redPacketId") val redPacketId: Long = id,
    @SerializedName("redPacketNo") val redPacketNo: String = "",
    @SerializedName("conversationId") val conversationId: Long = 0,
    @SerializedName("messageId") val messageId: Long? = null,
    @SerializedName("clientMsgId") val clientMsgId: String = "",
    @SerializedName("senderId") val senderId: Long = 0,
    @SerializedName("targetUserId") val targetUserId: Long? = null,
    @SerializedName("scope") val scope: Int = 1,
    @SerializedName("mode") val mode: Int = 1,
    @SerializedName("totalAmount") val totalAmount: Double = 0.0,
    @SerializedName("totalCount") val totalCount: Int = 1,
    @SerializedName("claimedAmount") val claimedAmount: Double = 0.0,
    @SerializedName("claimedCount") val claimedCount: Int = 0,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("blessing") val blessing: String = "",
    @SerializedName("expireAt") val expireAt: String? = null,
    @SerializedName("coinTypeKey") val coinTypeKey: String = "im_red_packet",
    @SerializedName("flowType") val flowType: Int = 26
)
