package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 申诉凭证
 */
data class TradeAppealProof(
    @SerializedName("images") val images: List<String> = emptyList(),
    @SerializedName("text")   val text: String = ""
)
