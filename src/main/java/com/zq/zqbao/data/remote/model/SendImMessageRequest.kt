/*
 * Carries an instant message for Gson to serialize, with each property mapped to the JSON key of
 * the same name; only messageType is required, and every other field defaults to null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class SendImMessageRequest(
    @SerializedName("conversationId") val conversationId: Long? = null,
    @SerializedName("targetUserId") val targetUserId: Long? = null,
    @SerializedName("conversationType") val conversationType: Int? = null,
    @SerializedName("messageType") val messageType: String,
    @SerializedName("content") val content: String? = null,
    @SerializedName("contentJson") val contentJson: Any? = null,
    @SerializedName("clientMsgId") val clientMsgId: String? = null
)
