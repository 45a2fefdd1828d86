/*
 * Server reply to a feedback submission, read by Gson.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * ticketId has the same name and type as the one FeedbackSupplementRequest sends; canSupplement is
 * true unless changed.
 */
data class FeedbackSubmitResponse(
    @SerializedName("ticketId")
    val ticketId: Long = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusText")
    val statusText: String = "",
    @SerializedName("toast")
    val toast: String = "",
    @SerializedName("canSupplement")
    val canSupplement: Boolean = true
)
