/*
 * Wraps one red packet and its chat message, each defaulting to a blank item.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImRedPacketSendResponse(
    @SerializedName("redPacket") val redPacket: ImRedPacketItem = ImRedPacketItem(),
    @SerializedName("message") val message: ImMessageItem = ImMessageItem()
)
