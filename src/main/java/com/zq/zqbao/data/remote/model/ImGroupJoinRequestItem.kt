/*
 * Holds one request to join a group conversation as Gson parses it. inviterId and handledBy stay
 * null when the JSON has no value, while the other numeric fields default to 0.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson reads this class through JoinRequestIdDefaultFactory below, which passes the key
 * "requestId" to its base factory.
 */
@JsonAdapter(JoinRequestIdDefaultFactory::class)
data class ImGroupJoinRequestItem(
    @SerializedName("id") val id: Long = 0,
    // Falls back to id when not given
    @SerializedName("requestId") val requestId: Long = id,
    @SerializedName("conversationId") val conversationId: Long = 0,
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("user") val user: ImUserBrief? = null,
    @SerializedName("inviterId") val inviterId: Long? = null,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("handledBy") val handledBy: Long? = null,
    @SerializedName("handledAt") val handledAt: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null
)

private class JoinRequestIdDefaultFactory : IdDefaultAdapterFactory("requestId")
