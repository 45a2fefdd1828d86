/*
 * Holds one recommended meal entry that Gson parses, binding each property to the JSON key of the
 * same name. Besides its display strings, it nests a full CaipuRecipeCard and an untyped
 * jumpParams map.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and absent keys keep
 * empty strings and zero ids.
 */
data class CaipuTodayRecommendItem(
    @SerializedName("mealKey") val mealKey: String = "",
    @SerializedName("mealName") val mealName: String = "",
    @SerializedName("categoryId") val categoryId: Long = 0,
    @SerializedName("recipeId") val recipeId: Long = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("recipeName") val recipeName: String = "",
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("badgeText") val badgeText: String = "",
    @SerializedName("buttonText") val buttonText: String = "",
    @SerializedName("imageId") val imageId: String = "",
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("jumpType") val jumpType: String = "",
    @SerializedName("jumpParams") val jumpParams: Map<String, Any> = emptyMap(),
    @SerializedName("recipe") val recipe: CaipuRecipeCard = CaipuRecipeCard(),
)
