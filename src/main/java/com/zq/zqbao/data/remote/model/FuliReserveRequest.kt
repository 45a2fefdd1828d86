/*
 * Gson-mapped request body with three nullable fields, each left null unless the caller sets it.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliReserveRequest(
    @SerializedName("adTicket")
    val adTicket: String? = null,
    @SerializedName("adPassed")
    val adPassed: Boolean? = null,
    @SerializedName("requestId")
    val requestId: String? = null
)
