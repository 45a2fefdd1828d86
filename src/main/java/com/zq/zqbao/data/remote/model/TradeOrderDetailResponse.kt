/*
 * Holds the full detail of one trade order as Gson maps it from JSON, with each field filled from
 * the key in its SerializedName annotation.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The order and config fields default to empty instances and every list to an empty list. The ad,
 * the buyer and seller, their stats and the payment snapshot are nullable and default to null.
 */
data class TradeOrderDetailResponse(
    @SerializedName("order")
    val order: TradeOrderItem = TradeOrderItem(),
    @SerializedName("config")
    val config: TradeConfig = TradeConfig(),
    @SerializedName("ad")
    val ad: TradeAdItem? = null,
    @SerializedName("buyer")
    val buyer: TradeUserBrief? = null,
    @SerializedName("seller")
    val seller: TradeUserBrief? = null,
    @SerializedName("buyerStats")
    val buyerStats: TradeUserStats? = null,
    @SerializedName("sellerStats")
    val sellerStats: TradeUserStats? = null,
    @SerializedName("appeals")
    val appeals: List<TradeAppealResponse> = emptyList(),
    @SerializedName("reviews")
    val reviews: List<TradeReviewItem> = emptyList(),
    @SerializedName("events")
    val events: List<TradeOrderEvent> = emptyList(),
    @SerializedName("paymentSnapshot")
    val paymentSnapshot: TradePaymentSnapshot? = null,
    @SerializedName("walletHolds")
    val walletHolds: List<TradeWalletHold> = emptyList()
)
