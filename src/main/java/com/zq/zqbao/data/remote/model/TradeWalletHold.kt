/*
 * Describes one wallet hold decoded by Gson; the orderId and adId links stay null when absent, and
 * the other fields keep their defaults.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * When Gson builds this through the no-arg constructor and then sets fields, holdId is not taken
 * from the JSON id, so an absent holdId stays 0.
 */
data class TradeWalletHold(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("holdId") val holdId: Long = id,
    @SerializedName("orderId") val orderId: Long? = null,
    @SerializedName("adId") val adId: Long? = null,
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("remainingAmount") val remainingAmount: Double = 0.0,
    @SerializedName("source") val source: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("releasedAt") val releasedAt: String? = null,
    @SerializedName("remark") val remark: String = "",
    @SerializedName("createdAt") val createdAt: String? = null,
)
