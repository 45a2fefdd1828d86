/*
 * Body that marks a trade order paid: the payment method key and amount are required, while the
 * payer account tail, proof images and proof text may be omitted.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class MarkTradeOrderPaidRequest(
    @SerializedName("paymentMethodKey")
    val paymentMethodKey: String,
    @SerializedName("payAmount")
    val payAmount: Double,
    @SerializedName("payerAccountTail")
    val payerAccountTail: String? = null,
    @SerializedName("proofImages")
    val proofImages: List<String> = emptyList(),
    @SerializedName("proofText")
    val proofText: String? = null
)
