/*
 * Gson result of a sync call that bundles conversations, messages, an unread summary and the next
 * cursor, with two hasMore flags.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * When a key is missing, the defaults give a zero cursor, empty lists and an empty summary instead
 * of null.
 */
data class ImSyncResponse(
    @SerializedName("serverTime") val serverTime: String? = null,
    @SerializedName("cursor") val cursor: ImSyncCursor = ImSyncCursor(),
    @SerializedName("hasMoreMessages") val hasMoreMessages: Boolean = false,
    @SerializedName("hasMoreConversations") val hasMoreConversations: Boolean = false,
    @SerializedName("conversations") val conversations: List<ImConversationItem> = emptyList(),
    @SerializedName("messages") val messages: List<ImMessageItem> = emptyList(),
    @SerializedName("unreadSummary") val unreadSummary: ImUnreadSummaryResponse = ImUnreadSummaryResponse()
)
