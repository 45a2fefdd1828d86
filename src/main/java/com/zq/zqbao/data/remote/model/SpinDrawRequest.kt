/*
 * Request body for a spin draw, holding only an optional request id.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class SpinDrawRequest(
    @SerializedName("requestId")
    val requestId: String? = null
)
