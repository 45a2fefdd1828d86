/*
 * Request body for submitting new feedback, written by Gson under the shown names.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Category and content are required; contact may be null, and imageUrls defaults to an empty list.
 */
data class FeedbackSubmitRequest(
    @SerializedName("category")
    val category: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("contact")
    val contact: String? = null,
    @SerializedName("imageUrls")
    val imageUrls: List<String> = emptyList()
)
