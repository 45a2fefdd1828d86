package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 付款快照信息。
 * @param id 付款快照 ID。
 * @param orderId 订单 ID。
 * @param orderNo 订单编号。
 * @param buyerId 买家 ID。
 * @param sellerId 卖家 ID。
 * @param paymentMethodKey 支付方式标识。
 * @param paymentMethod 支付方式信息。
 * @param payAmount 支付金额。
 * @param payerAccountTail 付款账号尾号。
 * @param paidAt 付款时间。
 * @param proof 付款凭证。
 * @param createdAt 创建时间。
 */
data class TradePaymentSnapshot(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("orderId")
    val orderId: Long = 0,
    @SerializedName("orderNo")
    val orderNo: String = "",
    @SerializedName("buyerId")
    val buyerId: Long = 0,
    @SerializedName("sellerId")
    val sellerId: Long = 0,
    @SerializedName("paymentMethodKey")
    val paymentMethodKey: String = "",
    @SerializedName("paymentMethod")
    val paymentMethod: TradePaymentMethod? = null,
    @SerializedName("payAmount")
    val payAmount: Double = 0.0,
    @SerializedName("payerAccountTail")
    val payerAccountTail: String = "",
    @SerializedName("paidAt")
    val paidAt: String? = null,
    @SerializedName("proof")
    val proof: TradePaidProof = TradePaidProof(),
    @SerializedName("createdAt")
    val createdAt: String? = null
)
