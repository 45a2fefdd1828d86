/*
 * Request body that adds details to feedback identified by ticketId.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * ticketId and content are required and imageUrls defaults to empty; unlike a submission, it has
 * no category or contact.
 */
data class FeedbackSupplementRequest(
    @SerializedName("ticketId")
    val ticketId: Long,
    @SerializedName("content")
    val content: String,
    @SerializedName("imageUrls")
    val imageUrls: List<String> = emptyList()
)
