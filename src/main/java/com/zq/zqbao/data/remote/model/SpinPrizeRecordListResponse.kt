package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/** 基础列表 pageData：含 total、page、pageSize、hasMore */
data class SpinPrizeRecordListResponse(
    @SerializedName("pageData", alternate = ["list", "records", "items", "rows"])
    val list: List<SpinPrizeRecordItem> = emptyList(),
    @SerializedName("total", alternate = ["totalCount", "count"])
    val total: Int = 0,
    @SerializedName("page", alternate = ["current", "currentPage", "pageNo"])
    val page: Int = 1,
    @SerializedName("pageSize", alternate = ["size", "limit"])
    val pageSize: Int = 20,
    @SerializedName("hasMore", alternate = ["hasNext", "has_more"])
    val hasMore: Boolean = false
)
