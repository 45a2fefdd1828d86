/*
 * Carries one user's trade counters and averages decoded by Gson, where any missing key reads as
 * zero, or null for updatedAt.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The rates and averages are stored as the server sends them, and updatedAt stays an unparsed
 * string.
 */
data class TradeUserStats(
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("totalOrderCount") val totalOrderCount: Int = 0,
    @SerializedName("completedOrderCount") val completedOrderCount: Int = 0,
    @SerializedName("cancelledOrderCount") val cancelledOrderCount: Int = 0,
    @SerializedName("appealCount") val appealCount: Int = 0,
    @SerializedName("reviewCount") val reviewCount: Int = 0,
    @SerializedName("avgRating") val avgRating: Double = 0.0,
    @SerializedName("completionRate") val completionRate: Double = 0.0,
    @SerializedName("avgPaySeconds") val avgPaySeconds: Int = 0,
    @SerializedName("avgReleaseSeconds") val avgReleaseSeconds: Int = 0,
    @SerializedName("updatedAt") val updatedAt: String? = null,
)
