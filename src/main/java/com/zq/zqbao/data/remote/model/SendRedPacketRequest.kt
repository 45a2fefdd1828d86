/*
 * Carries a red packet send request whose JSON keys match the property names; only targetUserId
 * and blessing may be left out, and both default to null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class SendRedPacketRequest(
    @SerializedName("conversationId") val conversationId: Long,
    @SerializedName("targetUserId") val targetUserId: Long? = null,
    @SerializedName("mode") val mode: Int,
    @SerializedName("totalAmount") val totalAmount: Double,
    @SerializedName("totalCount") val totalCount: Int,
    @SerializedName("blessing") val blessing: String? = null,
    @SerializedName("clientMsgId") val clientMsgId: String
)
