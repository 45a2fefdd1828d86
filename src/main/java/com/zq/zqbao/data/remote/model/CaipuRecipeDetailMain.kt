/*
 * Gson model of a recipe detail header: the card's identity fields plus author and the user's
 * liked and collected flags.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

data class CaipuRecipeDetailMain(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("author") val author: String = "",
    @SerializedName("stats") val stats: CaipuRecipeStats = CaipuRecipeStats(),
    @SerializedName("isCollected") val isCollected: Boolean = false,
    @SerializedName("isLiked") val isLiked: Boolean = false,
)
