package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** A feedback ticket in the user's list; status 0 is shown as pending. */
data class MyFeedbackItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("ticketId") val ticketId: Long = 0,
    @SerializedName("categoryName") val categoryName: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("updatedAt") val updatedAt: String = "",
    @SerializedName("canSupplement") val canSupplement: Boolean = false,
    @SerializedName("messages") val messages: List<FeedbackThreadMessage> = emptyList(),
)
