/*
 * Wraps one page of recipe search results from JSON; if every key is missing, it reads as an empty
 * page 1 of size 10 with hasMore false.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuSearchResponse(
    @SerializedName("list") val list: List<CaipuRecipeCard> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("keyword") val keyword: String = ""
)
