/*
 * Gson request body for placing an order against an existing ad, identified by adId.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only adId and quantity are required; the payment maps default to empty, and clientOrderId and
 * selectedPaymentMethodKey default to null.
 */
data class CreateTradeOrderRequest(
    @SerializedName("adId")
    val adId: Long,
    @SerializedName("quantity")
    val quantity: Double,
    @SerializedName("paymentAccounts")
    val paymentAccounts: Map<String, String> = emptyMap(),
    @SerializedName("paymentCodes")
    val paymentCodes: Map<String, String> = emptyMap(),
    @SerializedName("clientOrderId")
    val clientOrderId: String? = null,
    @SerializedName("selectedPaymentMethodKey")
    val selectedPaymentMethodKey: String? = null
)
