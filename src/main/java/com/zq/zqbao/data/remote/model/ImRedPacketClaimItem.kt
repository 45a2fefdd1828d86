/*
 * Gson model for one red-packet claim, linking a user and an amount to a red packet and a
 * conversation.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults give a zero-amount claim with status 1, coin type key im_red_packet and flow type 26;
 * createdAt is the only nullable field.
 */
data class ImRedPacketClaimItem(
    @SerializedName("id") val id: Long = 0,
    // Falls back to the item's own id when no separate claim id is given.
    @SerializedName("claimId") val claimId: Long = id,
    @SerializedName("redPacketId") val redPacketId: Long = 0,
    @SerializedName("conversationId") val conversationId: Long = 0,
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("status") val status: Int = 1,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("coinTypeKey") val coinTypeKey: String = "im_red_packet",
    @SerializedName("flowType") val flowType: Int = 26
)
