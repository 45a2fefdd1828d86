/*
 * Holds one page of trade orders from a list request.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Paging defaults to page 1 with 20 items and no further pages.
 */
data class TradeOrderListResponse(
    @SerializedName("list")
    val list: List<TradeOrderItem> = emptyList(),
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 20,
    @SerializedName("hasMore")
    val hasMore: Boolean = false
)
