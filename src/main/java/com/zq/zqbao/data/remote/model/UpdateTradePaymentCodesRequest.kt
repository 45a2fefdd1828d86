/*
 * Request body holding payment codes as a string-to-string map, empty unless given.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateTradePaymentCodesRequest(
    @SerializedName("paymentCodes")
    val paymentCodes: Map<String, String> = emptyMap()
)
