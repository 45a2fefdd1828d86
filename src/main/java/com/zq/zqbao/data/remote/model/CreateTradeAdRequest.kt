/*
 * Gson request body for posting a trade ad, made up of side, unit price, quantity and payment
 * details.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * paymentMethodIds has no default and must always be passed; the account and code maps default to
 * empty, and the quantity limits and terms default to null.
 */
data class CreateTradeAdRequest(
    @SerializedName("side")
    val side: Int,
    @SerializedName("unitPrice")
    val unitPrice: Double,
    @SerializedName("quantity")
    val quantity: Double,
    @SerializedName("minQuantity")
    val minQuantity: Double? = null,
    @SerializedName("maxQuantity")
    val maxQuantity: Double? = null,
    @SerializedName("terms")
    val terms: String? = null,
    @SerializedName("paymentMethodIds")
    val paymentMethodIds: List<Long>,
    @SerializedName("paymentAccounts")
    val paymentAccounts: Map<String, String> = emptyMap(),
    @SerializedName("paymentCodes")
    val paymentCodes: Map<String, String> = emptyMap()
)
