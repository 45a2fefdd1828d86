/*
 * Request body, serialized by Gson under the annotated names, for sending an amount to a target
 * user within a conversation.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class TransferCoinRequest(
    @SerializedName("conversationId")
    val conversationId: Long,
    @SerializedName("targetUserId")
    val targetUserId: Long,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("clientMsgId")
    val clientMsgId: String
)
