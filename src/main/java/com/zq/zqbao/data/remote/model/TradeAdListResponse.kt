package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 广告列表分页响应 data
 */
data class TradeAdListResponse(
    @SerializedName("list")       val list: List<TradeAdItem> = emptyList(),
    @SerializedName("total")      val total: Int = 0,
    @SerializedName("page")       val page: Int = 1,
    @SerializedName("pageSize")   val pageSize: Int = 20,
    @SerializedName("hasMore")    val hasMore: Boolean = false
)
