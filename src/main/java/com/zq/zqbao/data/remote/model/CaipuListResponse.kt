/*
 * Carries one page of recipe cards for a category, with the paging fields total, page, pageSize
 * and hasMore. If the JSON omits them, these fields default to page 1, size 10 and sort "default".
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuListResponse(
    @SerializedName("category") val category: CaipuCategoryInfo = CaipuCategoryInfo(),
    @SerializedName("list") val list: List<CaipuRecipeCard> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("sortBy") val sortBy: String = "default"
)
