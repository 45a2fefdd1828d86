/*
 * Gson model for one page of chat messages, with page-number fields and a cursor object so a reply
 * can describe either paging style.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * When a key is absent its default is kept, so an empty reply reads as a first page of 30 with no
 * more messages.
 */
data class ImMessageListResponse(
    @SerializedName("list") val list: List<ImMessageItem> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 30,
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("cursorMode") val cursorMode: Boolean = false,
    @SerializedName("direction") val direction: String = "",
    @SerializedName("cursors") val cursors: ImMessageCursor = ImMessageCursor()
)
