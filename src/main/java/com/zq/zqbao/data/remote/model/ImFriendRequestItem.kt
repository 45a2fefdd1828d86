/*
 * Holds one friend request as Gson reads it from JSON: the requester and target are ids, with an
 * optional user summary and nullable time strings.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class through the adapter from the factory below, which passes the key
 * "requestId" to IdDefaultAdapterFactory.
 */
@JsonAdapter(FriendRequestIdDefaultFactory::class)
data class ImFriendRequestItem(
    @SerializedName("id") val id: Long = 0,
    // Falls back to id when not given
    @SerializedName("requestId") val requestId: Long = id,
    @SerializedName("requesterId") val requesterId: Long = 0,
    @SerializedName("targetUserId") val targetUserId: Long = 0,
    @SerializedName("user") val user: ImUserBrief? = null,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("handledAt") val handledAt: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null
)

private class FriendRequestIdDefaultFactory : IdDefaultAdapterFactory("requestId")
