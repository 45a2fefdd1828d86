/*
 * Carries one page of video feed items together with the paging values a caller can use to request
 * the next or previous page.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, such as page 1 and pageSize 8, and Gson keeps it when the JSON
 * leaves that key out.
 */
data class CaipuVideoListResponse(
    @SerializedName("list")
    val list: List<CaipuVideoFeedItem> = emptyList(),
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("requestedPage")
    val requestedPage: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 8,
    @SerializedName("totalPages")
    val totalPages: Int = 0,
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("nextPage")
    val nextPage: Int = 1,
    @SerializedName("prevPage")
    val prevPage: Int = 1,
    @SerializedName("looped")
    val looped: Boolean = false
)
