/*
 * Request body with an integer rating, tag strings that default to empty, and optional content.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class SubmitTradeReviewRequest(
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("tags")
    val tags: List<String> = emptyList(),
    @SerializedName("content")
    val content: String? = null
)
