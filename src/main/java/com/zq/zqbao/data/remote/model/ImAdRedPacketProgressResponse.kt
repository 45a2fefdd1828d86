/*
 * Pairs a progress record with its IM message and a give-up delay in seconds that defaults to 3,
 * with every field defaulted.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImAdRedPacketProgressResponse(
    @SerializedName("progress") val progress: ImAdRedPacketProgressItem = ImAdRedPacketProgressItem(),
    @SerializedName("message") val message: ImMessageItem = ImMessageItem(),
    @SerializedName("giveUpDelaySeconds") val giveUpDelaySeconds: Int = 3
)
