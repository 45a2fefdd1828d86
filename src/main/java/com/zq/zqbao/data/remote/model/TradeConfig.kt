/*
 * Holds the trade rule settings read from JSON through Gson, with each field bound to its key by
 * @SerializedName.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * feeRate and feePercent default to the same fee in two forms: 0.003 as a fraction and 0.3 as a
 * percent. requirePaidProofImage and blockTradeWhenRiskPending are Int flags that default to 1.
 */
data class TradeConfig(
    @SerializedName("feeRate") val feeRate: Double = 0.003,
    @SerializedName("feePercent") val feePercent: Double = 0.3,
    @SerializedName("orderTimeoutMinutes") val orderTimeoutMinutes: Int = 30,
    @SerializedName("paidReleaseSlaMinutes") val paidReleaseSlaMinutes: Int = 30,
    @SerializedName("minTradeQuantity") val minTradeQuantity: Double = 0.0001,
    @SerializedName("maxTradeQuantity") val maxTradeQuantity: Double = 0.0,
    @SerializedName("maxActiveOrdersPerUser") val maxActiveOrdersPerUser: Int = 5,
    @SerializedName("maxActiveAdsPerUser") val maxActiveAdsPerUser: Int = 10,
    @SerializedName("requirePaidProofImage") val requirePaidProofImage: Int = 1,
    @SerializedName("maxCancelOrders24h") val maxCancelOrders24h: Int = 3,
    @SerializedName("maxAppeals24h") val maxAppeals24h: Int = 3,
    @SerializedName("blockTradeWhenRiskPending") val blockTradeWhenRiskPending: Int = 1,
    @SerializedName("riskPendingBlockLevel") val riskPendingBlockLevel: Int = 2,
)
