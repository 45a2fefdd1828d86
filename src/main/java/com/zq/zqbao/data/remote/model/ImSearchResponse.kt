/*
 * Holds one page of search results that spans conversations, friends and messages, together with
 * paging fields.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The defaults describe an empty first page: no items, page 1, pageSize 20, total 0 and hasMore
 * false.
 */
data class ImSearchResponse(
    @SerializedName("conversations") val conversations: List<ImConversationItem> = emptyList(),
    @SerializedName("friends") val friends: List<ImFriendItem> = emptyList(),
    @SerializedName("messages") val messages: List<ImMessageItem> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 20,
    @SerializedName("hasMore") val hasMore: Boolean = false
)
