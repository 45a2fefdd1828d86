/*
 * Holds one trade order's details as a Gson-mapped card payload. It carries the order and ad
 * identifiers, the buyer and seller, the amounts, the payment options and any paid proof. A
 * readable status label is derived from the numeric status. Every constructor parameter has a
 * default, so Kotlin also generates a no-arg constructor.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults are fixed values: type is "trade_order", side is 1, status is 10 and feeRate is 0.003,
 * which is 0.3%. The amount fields are stored as sent and never computed from each other here.
 */
data class TradeOrderCardPayload(
    @SerializedName("type")
    val type: String = "trade_order",
    @SerializedName("orderId")
    val orderId: Long = 0,
    @SerializedName("orderNo")
    val orderNo: String = "",
    @SerializedName("adId")
    val adId: Long = 0,
    @SerializedName("adNo")
    val adNo: String = "",
    @SerializedName("buyerId")
    val buyerId: Long = 0,
    @SerializedName("sellerId")
    val sellerId: Long = 0,
    @SerializedName("side")
    val side: Int = 1,
    @SerializedName("unitPrice")
    val unitPrice: Double = 0.0,
    @SerializedName("quantity")
    val quantity: Double = 0.0,
    @SerializedName("totalAmount")
    val totalAmount: Double = 0.0,
    @SerializedName("feeAmount")
    val feeAmount: Double = 0.0,
    @SerializedName("feeRate")
    val feeRate: Double = 0.003,
    @SerializedName("payAmount")
    val payAmount: Double = 0.0,
    @SerializedName("sellerReceiveQuantity")
    val sellerReceiveQuantity: Double = 0.0,
    @SerializedName("paymentMethods")
    val paymentMethods: List<TradePaymentMethod> = emptyList(),
    @SerializedName("paymentAccounts")
    val paymentAccounts: Map<String, String> = emptyMap(),
    @SerializedName("paymentCodes")
    val paymentCodes: Map<String, String> = emptyMap(),
    @SerializedName("selectedPaymentMethod")
    val selectedPaymentMethod: TradePaymentMethod? = null,
    @SerializedName("selectedPaymentMethodKey")
    val selectedPaymentMethodKey: String = "",
    @SerializedName("paidProof")
    val paidProof: TradePaidProof? = null,
    @SerializedName("status")
    val status: Int = 10
) {
    // Has no backing field, so it is recomputed from status on each read and is not serialized by
    // Gson.
    val displayStatus: String
        get() = status.tradeOrderStatusText()
}
