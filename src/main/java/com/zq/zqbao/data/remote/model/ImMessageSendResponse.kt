/*
 * Gson model for a send reply: the sent message and its conversation, each defaulting to an empty
 * item.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImMessageSendResponse(
    @SerializedName("message") val message: ImMessageItem = ImMessageItem(),
    @SerializedName("conversation") val conversation: ImConversationItem = ImConversationItem()
)
