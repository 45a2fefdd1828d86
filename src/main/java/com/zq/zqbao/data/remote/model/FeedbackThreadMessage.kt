package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** One message of a feedback ticket's thread (the user's text or a reply), with its images. */
data class FeedbackThreadMessage(
    @SerializedName("role") val role: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("images") val images: List<String> = emptyList(),
    @SerializedName("createdAt") val createdAt: String = "",
)
