/*
 * Holds one trade order as received from the remote API, with each property mapped to a JSON key
 * by its SerializedName annotation. The two computed properties give views for display that fall
 * back when a server field is zero or blank.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The constructor defaults take effect only when an instance is built in Kotlin without those
 * arguments, and orderId then copies whatever id was passed in. Timestamps stay as nullable
 * strings with no parsing here.
 */
data class TradeOrderItem(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("orderId") val orderId: Long = id,
    @SerializedName("orderNo") val orderNo: String = "",
    @SerializedName("clientOrderId") val clientOrderId: String = "",
    @SerializedName("adId") val adId: Long = 0L,
    @SerializedName("adNo") val adNo: String = "",
    @SerializedName("buyerId") val buyerId: Long = 0L,
    @SerializedName("sellerId") val sellerId: Long = 0L,
    @SerializedName("side") val side: Int = 1,
    @SerializedName("unitPrice") val unitPrice: Double = 0.0,
    @SerializedName("quantity") val quantity: Double = 0.0,
    @SerializedName("totalAmount") val totalAmount: Double = 0.0,
    @SerializedName("feeAmount") val feeAmount: Double = 0.0,
    @SerializedName("feeRate") val feeRate: Double = 0.003,
    @SerializedName("payAmount") val payAmount: Double = 0.0,
    @SerializedName("sellerReceiveQuantity") val sellerReceiveQuantity: Double = 0.0,
    @SerializedName("paymentMethods") val paymentMethods: List<TradePaymentMethod> = emptyList(),
    @SerializedName("paymentAccounts") val paymentAccounts: Map<String, String> = emptyMap(),
    @SerializedName("paymentCodes") val paymentCodes: Map<String, String> = emptyMap(),
    @SerializedName("selectedPaymentMethod") val selectedPaymentMethod: TradePaymentMethod? = null,
    @SerializedName("selectedPaymentMethodKey") val selectedPaymentMethodKey: String = "",
    @SerializedName("paidProof") val paidProof: TradePaidProof? = null,
    @SerializedName("status") val status: Int = 10,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("conversationId") val conversationId: Long? = null,
    @SerializedName("messageId") val messageId: Long? = null,
    @SerializedName("paidAt") val paidAt: String? = null,
    @SerializedName("completedAt") val completedAt: String? = null,
    @SerializedName("cancelledAt") val cancelledAt: String? = null,
    @SerializedName("expiresAt") val expiresAt: String? = null,
    @SerializedName("releaseRemindedAt") val releaseRemindedAt: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
) {
    // Prefers orderId but uses id whenever orderId is zero or negative. For example, orderId 0
    // with id 57 gives 57.
    val displayOrderId: Long
        get() = orderId.takeIf { it > 0L } ?: id

    // An empty or whitespace-only statusText falls back to the text that tradeOrderStatusText
    // derives from the numeric status, such as the default 10.
    val displayStatus: String
        get() = statusText.ifBlank { status.tradeOrderStatusText() }
}
