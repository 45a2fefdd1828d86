/*
 * Gson model of a Fuli reserve action result: success and reserved flags, a message, both dates,
 * and an optional nested reserve page.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliReserveActionResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("reserved") val reserved: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("reserveDate") val reserveDate: String = "",
    @SerializedName("claimDate") val claimDate: String = "",
    @SerializedName("page") val page: FuliReservePageResponse? = null
)
