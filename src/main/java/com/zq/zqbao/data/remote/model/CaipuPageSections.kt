/*
 * Holds the five category lists of the recipe page. Hot, meal, seasonal, ingredient and tag
 * entries all share the CaipuCategoryItem shape, and each list stays empty when the JSON omits it.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuPageSections(
    @SerializedName("hotCategories") val hotCategories: List<CaipuCategoryItem> = emptyList(),
    @SerializedName("mealCategories") val mealCategories: List<CaipuCategoryItem> = emptyList(),
    @SerializedName("seasonalCategories") val seasonalCategories: List<CaipuCategoryItem> = emptyList(),
    @SerializedName("ingredientCategories") val ingredientCategories: List<CaipuCategoryItem> = emptyList(),
    @SerializedName("recipeTags") val recipeTags: List<CaipuCategoryItem> = emptyList()
)
