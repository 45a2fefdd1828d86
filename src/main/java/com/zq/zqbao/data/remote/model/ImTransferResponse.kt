/*
 * Reply to an IM transfer: its id, the amount, and the resulting message, null when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImTransferResponse(
    @SerializedName("transferId") val transferId: Long = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("message") val message: ImMessageItem? = null,
)
