/*
 * Unread counts: an overall total plus separate counts for conversations, friend requests and
 * system notices, each 0 when absent.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImUnreadSummaryResponse(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("conversations") val conversations: Int = 0,
    @SerializedName("friendRequests") val friendRequests: Int = 0,
    @SerializedName("systemNotices") val systemNotices: Int = 0,
)
