/*
 * Holds one page of conversation items parsed by Gson. Every field has a default, so a missing key
 * leaves an empty list, page 1, size 20 and hasMore false.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImConversationListResponse(
    @SerializedName("list")
    val list: List<ImConversationItem> = emptyList(),
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 20,
    @SerializedName("hasMore")
    val hasMore: Boolean = false
)
