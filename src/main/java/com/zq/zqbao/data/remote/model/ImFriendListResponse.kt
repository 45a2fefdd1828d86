/*
 * Models one page of a friend list reply; each field takes its default when its JSON key is
 * missing.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class ImFriendListResponse(
    @SerializedName("list") val list: List<ImFriendItem> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 50,
    @SerializedName("hasMore") val hasMore: Boolean = false
)
