/*
 * Request body with a required reason, proof image strings that default to an empty list, and
 * optional proof text.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class SubmitTradeAppealRequest(
    @SerializedName("reason")
    val reason: String,
    @SerializedName("proofImages")
    val proofImages: List<String> = emptyList(),
    @SerializedName("proofText")
    val proofText: String? = null
)
