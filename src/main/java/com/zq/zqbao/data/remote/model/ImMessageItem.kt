/*
 * Describes one chat message mapped from JSON with its ids, sequence, sender and optional
 * receiver, type, text and optional raw JSON payload, read and delivery counts, pin details and
 * string timestamps.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ImMessageItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("messageId") val messageId: Long = id,
    @SerializedName("messageSeq") val messageSeq: Long = 0,
    @SerializedName("conversationId") val conversationId: Long = 0,
    @SerializedName("senderId") val senderId: Long = 0,
    @SerializedName("receiverId") val receiverId: Long? = null,
    @SerializedName("conversationType") val conversationType: Int = 1,
    @SerializedName("messageType") val messageType: String = "text",
    @SerializedName("content") val content: String = "",
    @SerializedName("contentJson") val contentJson: JsonElement? = null,
    @SerializedName("clientMsgId") val clientMsgId: String = "",
    @SerializedName("status") val status: Int = 1,
    @SerializedName("readCount") val readCount: Int = 0,
    @SerializedName("deliveredCount") val deliveredCount: Int = 0,
    @SerializedName("totalReceivers") val totalReceivers: Int = 0,
    @SerializedName("readByMe") val readByMe: Boolean = false,
    val fallbackRequest: SendImMessageRequest? = null,
    @SerializedName("pinnedBy") val pinnedBy: Long? = null,
    @SerializedName("pinnedAt") val pinnedAt: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    val localSendState: String = "sent",
    val localError: String? = null
)
