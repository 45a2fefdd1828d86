/*
 * Request body that carries a single required string value.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class SubmitRequestRequest(
    @SerializedName("value") val value: String,
)
