/*
 * Request body for a claim, carrying an optional request id.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class FuliClaimRequest(
    @SerializedName("requestId")
    val requestId: String? = null
)
