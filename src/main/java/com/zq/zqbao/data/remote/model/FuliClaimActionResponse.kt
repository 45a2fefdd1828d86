/*
 * Gson maps a claim reply onto this class: success and claimed flags, a message and coins gained
 * (0 by default), plus an optional popup and refreshed page.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliClaimActionResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("claimed")
    val claimed: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("gainCoin")
    val gainCoin: Int = 0,
    @SerializedName("popup")
    val popup: FuliReservePopup? = null,
    @SerializedName("page")
    val page: FuliReservePageResponse? = null
)
