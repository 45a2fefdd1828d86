/*
 * Describes the recipe home page: the search hint, the default category id, grouped category
 * sections and recommended cards. A defaultCategoryId of 0 appears only when the JSON omits that
 * field.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuPageResponse(
    @SerializedName("searchPlaceholder") val searchPlaceholder: String = "搜索食材/食谱",
    @SerializedName("defaultCategoryId") val defaultCategoryId: Long = 0L,
    @SerializedName("sections") val sections: CaipuPageSections = CaipuPageSections(),
    @SerializedName("categoryGroups") val categoryGroups: List<CaipuCategoryGroup> = emptyList(),
    @SerializedName("recommendRecipes") val recommendRecipes: List<CaipuRecipeCard> = emptyList()
)
