/*
 * Groups a created trade order with an optional conversation and message, each of which may be
 * null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class TradeOrderCreateResponse(
    @SerializedName("order")
    val order: TradeOrderItem = TradeOrderItem(),
    @SerializedName("conversation")
    val conversation: ImConversationItem? = null,
    @SerializedName("message")
    val message: ImMessageItem? = null
)
