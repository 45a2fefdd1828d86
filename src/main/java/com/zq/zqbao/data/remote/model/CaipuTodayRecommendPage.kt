/*
 * Holds one Gson-parsed page of recommended items.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Missing keys default to page 1, page size 10, hasMore false and an empty list.
 */
data class CaipuTodayRecommendPage(
    @SerializedName("title") val title: String = "",
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("list") val list: List<CaipuTodayRecommendItem> = emptyList(),
)
