/*
 * Describes one entry in an order's event history: a user's event of some type, with an optional
 * status change, a title and a creation time.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Both status fields and the creation time default to null, so an event without a status change
 * keeps them null rather than 0 or an empty string.
 */
data class TradeOrderEvent(
    @SerializedName("id")
    val id: Long = 0,
    // Falls back to the id when no event id is given
    @SerializedName("eventId")
    val eventId: Long = id,
    @SerializedName("orderId")
    val orderId: Long = 0,
    @SerializedName("orderNo")
    val orderNo: String = "",
    @SerializedName("userId")
    val userId: Long = 0,
    @SerializedName("eventType")
    val eventType: String = "",
    @SerializedName("fromStatus")
    val fromStatus: Int? = null,
    @SerializedName("toStatus")
    val toStatus: Int? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("createdAt")
    val createdAt: String? = null
)
