/*
 * The IM socket ticket, with the device id the server returns alongside it.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImWsTicketResponse(
    @SerializedName("ticket") val ticket: String = "",
    @SerializedName("deviceId") val deviceId: String = "",
)
