/*
 * Gson model for a claim reply: the red packet, the claim record, and a flag set when it was
 * already claimed.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImRedPacketClaimResponse(
    @SerializedName("redPacket") val redPacket: ImRedPacketItem = ImRedPacketItem(),
    @SerializedName("claim") val claim: ImRedPacketClaimItem = ImRedPacketClaimItem(),
    @SerializedName("alreadyClaimed") val alreadyClaimed: Boolean = false
)
